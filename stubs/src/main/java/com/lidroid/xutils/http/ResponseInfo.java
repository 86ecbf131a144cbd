/*
 * A working replacement of xUtils' ResponseInfo, written for this project: the body of a
 * successful response in the public field the app reads.
 */
package com.lidroid.xutils.http;

/**
 * Only the body is carried; xUtils' ResponseInfo also gives the status code and headers.
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
