/*
 * Hosts a two-tab screen. A segment control swaps ShebeiFragment and FuWuFragment inside
 * fragment_content_fangan, and ShebeiFragment is shown first. Each tap starts a fresh transaction
 * that replaces the current fragment with a new instance, then commits it. onResume reapplies the
 * skin to the root layout, and the back icon finishes the activity.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.fragment.FuWuFragment;
import cn.com.pk001.HJKAndroid.fragment.ShebeiFragment;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.view.fanganSegmentControlView;

public class FangAnActivity extends Activity {
	private fanganSegmentControlView fangan_segmentControlView;// 方案中的segment
	private FragmentManager fm;
	private FragmentTransaction ft;
	private ImageView iv_back;
	private LinearLayout[] layout;
	private SkinSettingManager mSettingManager;// 全局更换背景颜色
	private int[] layouts = new int[] { R.id.fanganlayout };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fangan);
		// 读取sssionid和imei（未使用）
		SharedPreferences sp = getSharedPreferences("test",
				Context.MODE_PRIVATE);
		// Both values are read and discarded; nothing on this screen depends on them.
		sp.getString("sssionid", "");
		sp.getString("imei", "");

		initView();
	}
	
	@Override
	protected void onResume() {
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
		super.onResume();
	}
	/**
	 * 界面的加载
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FangAnActivity.this.finish();
			}
		});
		// Segment控制的Fragment切换
		fm = getFragmentManager();
		// The first tab is shown before any click, so the container is never empty when the screen
		// opens.
		ft = fm.beginTransaction();
		ft.replace(R.id.fragment_content_fangan, new ShebeiFragment());
		ft.commit();
		fangan_segmentControlView = (fanganSegmentControlView) findViewById(R.id.fangan_segmentControlView);
		fangan_segmentControlView
				.setOnSegmentControlViewClickListener(new fanganSegmentControlView.onSegmentControlViewClickListener() {

					@Override
					public void onSegmentControlViewClick(View v, int position) {
						// A committed transaction cannot be reused, so every click begins a new
						// one.
						fm = getFragmentManager();
						ft = fm.beginTransaction();
						switch (position) {
						case 0:
							ft.replace(R.id.fragment_content_fangan,
									new ShebeiFragment());
							break;
						case 1:
							ft.replace(R.id.fragment_content_fangan,
									new FuWuFragment());
							break;
						// Positions other than 0 and 1 commit an empty transaction, and the
						// current fragment stays.
						default:
							break;
						}
						ft.commit();
					}
				});
	};
}
