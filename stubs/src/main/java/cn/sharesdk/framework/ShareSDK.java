/*
 * A plain stand-in for ShareSDK (a sign-in and share service that cannot be reached here), written
 * for this project: it hands out platforms on which no account is ever valid.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Empty here; ShareSDK sets itself up in this call.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}

	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
