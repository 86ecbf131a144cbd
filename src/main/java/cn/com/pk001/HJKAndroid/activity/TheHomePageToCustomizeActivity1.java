/*
 * A FragmentActivity that only inflates its layout in onCreate. It has no click handling and no
 * fragment transactions of its own, and onResume just defers to super.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

public class TheHomePageToCustomizeActivity1 extends FragmentActivity {

	private RelativeLayout[] layout;
	private SkinSettingManager mSettingManager;
	private int[] layouts=new int[]{
			R.id.homesetlayout
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_the_home_page_to_customize_activity1);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
