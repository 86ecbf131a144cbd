/*
 * Returns the path of the device's primary external storage directory as a string.
 */
package cn.com.pk001.HJKAndroid.utils;

import android.os.Environment;

public class Utils {

	/**
	 * SD卡根目录
	 */
	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
