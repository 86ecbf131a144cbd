/*
 * A plain stand-in for the Baidu map SDK's initializer (the map service cannot be reached here),
 * written for this project: there is nothing to initialise.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
