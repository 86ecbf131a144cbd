/*
 * A working replacement of xUtils' HttpUtils, written for this project (the library is served by no
 * registry here). Only what the app calls: send() makes the request for real with HttpURLConnection
 * on a background thread (it honours the JVM's http.proxyHost/http.proxyPort) and runs the callback
 * on the main looper. Nothing is cached, so every request reaches the server.
 */
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpUtils {

	static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "xutils-http");
		t.setDaemon(true);
		return t;
	});

	public HttpUtils() {
	}

	/** Kept for the callers: no response is cached here, whatever the expiry. */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		return this;
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns nothing here, whereas xUtils' send returns an HttpHandler that the caller can use to
	 * cancel the request.
	 */
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(callBack::onStart);
		EXECUTOR.execute(() -> {
			try {
				String charset = params != null ? params.getCharset() : "UTF-8";
				String query = params != null ? params.getQueryString() : "";
				String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
				HttpURLConnection conn = (HttpURLConnection) new URL(full).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				conn.setUseCaches(false);
				conn.setRequestMethod(method.name());
				if (method == HttpMethod.POST) {
					conn.setDoOutput(true);
					conn.setFixedLengthStreamingMode(0);
					conn.getOutputStream().close();
				}
				int code = conn.getResponseCode();
				if (code >= 300) {
					final String msg = code + " " + conn.getResponseMessage();
					conn.disconnect();
					main.post(() -> callBack.onFailure(new HttpException(msg), msg));
					return;
				}
				final long total = conn.getContentLengthLong();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (InputStream in = conn.getInputStream()) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
				}
				String type = conn.getContentType();
				if (type != null && type.toLowerCase().contains("charset=")) {
					charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
				}
				@SuppressWarnings("unchecked")
				final T result = (T) out.toString(charset);
				final long read = out.size();
				conn.disconnect();
				main.post(() -> {
					// onLoading runs once, after the whole body has been read, not repeatedly
					// during the transfer as in xUtils.
					callBack.onLoading(total < 0 ? read : total, read, false);
					callBack.onSuccess(new ResponseInfo<T>(result));
				});
			} catch (final Exception e) {
				final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
				main.post(() -> callBack.onFailure(new HttpException(msg, e), msg));
			}
		});
	}
}
