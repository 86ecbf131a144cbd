/*
 * Saves a chosen background index in the private "skin" preferences and applies the matching
 * drawable. It goes to the given view or, when none is given, to the activity's window.
 * toggleSkins writes the index and then calls initSkins, which reads it back. A screen can call
 * initSkins alone when it is created to show the last choice again.
 */
package cn.com.pk001.HJKAndroid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.com.pk001.HJKAndroid.R;

/**
 * 换肤管理：保存选中的背景，并把它设置到页面的布局上
 */
public class SkinSettingManager {
	private static final String SKIN_PREFS = "skin";
	private static final String KEY_SKIN_TYPE = "skin_type";
	//四种背景
	private static final int[] SKINS = { R.drawable.backgroud_blue,
			R.drawable.backgroud_green, R.drawable.backgroud_red,
			R.drawable.backgroud_zi };

	private Activity mActivity;
	private View mLayout;

	public SkinSettingManager(Activity activity) {
		this(activity, null);
	}

	public SkinSettingManager(Activity activity, View layout) {
		this.mActivity = activity;
		this.mLayout = layout;
	}

	/**
	 * 选择第type(0-3)个背景，保存并立即显示
	 */
	public void toggleSkins(int type) {
		// commit writes synchronously, so the initSkins call right after reads the new value.
		mActivity.getSharedPreferences(SKIN_PREFS, Context.MODE_PRIVATE).edit()
				.putInt(KEY_SKIN_TYPE, type).commit();
		initSkins();
	}

	/**
	 * 把保存的背景设置到布局上（没有布局时设置到窗口上）；没选过背景时布局保持原样
	 */
	public void initSkins() {
		SharedPreferences sp = mActivity.getSharedPreferences(SKIN_PREFS, Context.MODE_PRIVATE);
		int type = sp.getInt(KEY_SKIN_TYPE, -1);
		// The default -1 and any stored index outside 0..3 both leave the background unchanged.
		// For example, toggleSkins(7) is saved but never shown.
		if (type < 0 || type >= SKINS.length) {
			return;
		}
		if (mLayout != null) {
			mLayout.setBackgroundResource(SKINS[type]);
		} else {
			mActivity.getWindow().setBackgroundDrawableResource(SKINS[type]);
		}
	}
}
