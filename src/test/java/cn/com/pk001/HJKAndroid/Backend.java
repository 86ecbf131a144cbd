/*
 * Keeps one replacement server per JVM and routes the app's plain HTTP to it.
 */
package cn.com.pk001.HJKAndroid;

import cn.com.pk001.server.BackendServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the replacement backend (stubs/server) once on a free port and points the JVM's HTTP
 * proxy at it, so each request of the app reaches it whatever host the request names.
 */
public final class Backend {
	private static BackendServer server;

	/**
	 * synchronized, so concurrent first callers start only one server.
	 */
	public static synchronized BackendServer start() {
		if (server == null) {
			try {
				// Port 0 lets the OS pick a free port, which is read back through server.port().
				server = BackendServer.start(0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			// An empty list means even requests to localhost go through the proxy, whose default
			// exemptions would otherwise bypass it.
			System.setProperty("http.nonProxyHosts", "");
		}
		return server;
	}
}
