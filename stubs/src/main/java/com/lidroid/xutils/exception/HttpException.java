/*
 * A working replacement of xUtils' HttpException, written for this project: a failed request
 * (an HTTP error status, or no answer at all), with its message.
 */
package com.lidroid.xutils.exception;

/**
 * No status code is kept, unlike xUtils' getExceptionCode.
 */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
