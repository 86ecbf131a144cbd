/*
 * Shows short toasts and reads and writes string values in the private preferences file "test".
 * The tests read that same file for the logged-in user's id and profile fields.
 */
package cn.com.pk001.HJKAndroid.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 短提示和共享数据"test"的读写
 */
public class ToastUtil {
	private static final String PREFS_NAME = "test";

	public static void showToastShortTime(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 读取共享数据，没有时为""
	 */
	public static String loadSharedPreferences(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// An absent key reads as "", so callers cannot tell a stored empty string from a missing
		// one.
		return sp.getString(key, "");
	}

	public static void saveSharedPreferences(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, so a load later in the same flow sees the value.
		sp.edit().putString(key, value).commit();
	}
}
