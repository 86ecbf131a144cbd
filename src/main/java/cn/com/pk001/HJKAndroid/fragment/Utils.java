/*
 * Computes a bitmap's memory size as bytes per row times height, row padding included.
 */
package cn.com.pk001.HJKAndroid.fragment;

import android.graphics.Bitmap;

public class Utils {

	/**
	 * 图片占用的字节数
	 */
	public static int getBitmapSize(Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
