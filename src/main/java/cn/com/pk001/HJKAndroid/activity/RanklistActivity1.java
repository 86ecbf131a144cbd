/*
 * A FragmentActivity that sets activity_ranklist_activity1 as its content and adds nothing in
 * code. Its onResume only calls the superclass, so no skin is applied here, even though the layout
 * IDs are listed in the layouts array.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

/**
 * 排行榜
 *
 */
public class RanklistActivity1 extends FragmentActivity {
	
	private RelativeLayout[] layout;
	private SkinSettingManager mSettingManager;
	

	private int layouts[] = new int[] { R.id.ranklistlayout };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranklist_activity1);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	

}
