/*
 * A working replacement of xUtils' BitmapUtils, written for this project: display() downloads the
 * image for real off the main thread and, on the main looper, sets it on an ImageView or as the
 * background of any other view. When a view is given a new address before an older load ends
 * (rows of a list are reused), only the newest image is set.
 */
package com.lidroid.xutils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class BitmapUtils {

	private static final Map<View, String> PENDING = new WeakHashMap<View, String>();

	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public <T extends View> void display(final T container, final String uri) {
		if (container == null || uri == null || uri.length() == 0) {
			return;
		}
		PENDING.put(container, uri);
		final Handler main = new Handler(Looper.getMainLooper());
		// Every call downloads again: nothing is cached here, unlike xUtils, which keeps loaded
		// images in memory and on disk.
		HttpUtils.EXECUTOR.execute(() -> {
			Bitmap bitmap = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				if (conn.getResponseCode() < 300) {
					try (InputStream in = conn.getInputStream()) {
						bitmap = BitmapFactory.decodeStream(in);
					}
				}
				conn.disconnect();
			} catch (Exception e) {
				Log.w("BitmapUtils", uri + ": " + e);
			}
			final Bitmap loaded = bitmap;
			main.post(() -> {
				if (!uri.equals(PENDING.get(container))) {
					return;
				}
				PENDING.remove(container);
				if (loaded == null) {
					return;
				}
				if (container instanceof ImageView) {
					((ImageView) container).setImageBitmap(loaded);
				} else {
					container.setBackground(new BitmapDrawable(context.getResources(), loaded));
				}
			});
		});
	}
}
