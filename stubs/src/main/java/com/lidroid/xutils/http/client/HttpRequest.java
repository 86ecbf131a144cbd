/*
 * A working replacement of xUtils' HttpRequest, written for this project: only the request methods
 * the app sends.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/**
	 * Only GET and POST exist; xUtils also lists PUT, DELETE and other methods.
	 */
	public enum HttpMethod {
		GET, POST
	}
}
