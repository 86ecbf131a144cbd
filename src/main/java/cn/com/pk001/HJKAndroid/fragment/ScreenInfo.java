/*
 * Reads the default display's metrics once in the constructor; getHeight returns that pixel height
 * and does not follow later rotation.
 */
package cn.com.pk001.HJKAndroid.fragment;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenInfo {
	private DisplayMetrics metrics = new DisplayMetrics();

	public ScreenInfo(Activity activity) {
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
