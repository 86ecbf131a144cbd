/*
 * Shows the exit screen, whose back button finishes the activity. In onResume it applies the
 * current skin to the root layout, so a skin change made elsewhere shows when the user returns
 * here.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

public class ExitActivity extends Activity {
	private ImageButton image_Exit_back;
	private RelativeLayout[] layout;
	private SkinSettingManager mSettingManager;//全局更换背景颜色
	private int[] layouts = new int[] { R.id.exitlayout };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_exit);
		initView();
	}
	
	@Override
	protected void onResume() {
		layout = new RelativeLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			// The root with id exitlayout must be a RelativeLayout for this cast to succeed,
			// unlike the LinearLayout roots on other screens.
			layout[i] = (RelativeLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}

		super.onResume();
	}
	/**
	 * 加载各类控件
	 */
	private void initView() {
		image_Exit_back = (ImageButton) findViewById(R.id.image_Exit_back);
		//返回上个页面
		image_Exit_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ExitActivity.this.finish();
			}
		});		
	}
}
