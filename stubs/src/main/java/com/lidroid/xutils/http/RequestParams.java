/*
 * A working replacement of xUtils' RequestParams, written for this project: the parameters the app
 * adds go URL-encoded (in the given charset, UTF-8 by default; a space as %20) into the query
 * string, on POST too.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Only query-string parameters are held; xUtils' RequestParams also takes headers, body parameters
 * and files.
 */
public class RequestParams {

	private final String charset;
	private final StringBuilder query = new StringBuilder();

	public RequestParams() {
		this("UTF-8");
	}

	public RequestParams(String charset) {
		this.charset = charset;
	}

	public void addQueryStringParameter(String name, String value) {
		if (query.length() > 0) {
			query.append('&');
		}
		query.append(encode(name)).append('=').append(encode(value == null ? "" : value));
	}

	public String getCharset() {
		return charset;
	}

	public String getQueryString() {
		return query.toString();
	}

	private String encode(String s) {
		try {
			return URLEncoder.encode(s, charset).replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
