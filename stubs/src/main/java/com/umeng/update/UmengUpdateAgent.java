/*
 * A plain stand-in for Umeng's update checker (an update service that cannot be reached here),
 * written for this project: it never finds an update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	/**
	 * The flag is ignored.
	 */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context) {
	}
}
