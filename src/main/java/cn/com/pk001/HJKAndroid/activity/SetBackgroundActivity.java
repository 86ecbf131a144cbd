/*
 * Lets the user pick one of four skins. Each of four preview images passes its index, 0 to 3, to
 * SkinSettingManager.toggleSkins, and the back image closes the screen. The manager is built from
 * this activity alone, and initSkins applies the current skin when the screen opens.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

public class SetBackgroundActivity extends Activity {

	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;
	private ImageView imageView_back;
	private SkinSettingManager mSettingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_background);
		// initView runs first but only wires the back button, which does not touch
		// mSettingManager. The four skin images get the listener in initData only after the
		// manager exists, so their clicks never reach a null manager.
		initView();
		initData();
	}

	private void initData() {
		mSettingManager = new SkinSettingManager(this);
		mSettingManager.initSkins();

		iv1 = (ImageView) findViewById(R.id.imageView1);
		iv1.setOnClickListener(onClickListener);
		iv2 = (ImageView) findViewById(R.id.imageView2);
		iv2.setOnClickListener(onClickListener);
		iv3 = (ImageView) findViewById(R.id.imageView3);
		iv3.setOnClickListener(onClickListener);
		iv4 = (ImageView) findViewById(R.id.imageView4);
		iv4.setOnClickListener(onClickListener);
	}

	private void initView() {
		imageView_back = (ImageView) findViewById(R.id.imageView_back);
		imageView_back.setOnClickListener(onClickListener);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_back:
				finish();
				break;
			case R.id.imageView1:
				mSettingManager.toggleSkins(0);
				break;
			case R.id.imageView2:
				mSettingManager.toggleSkins(1);
				break;
			case R.id.imageView3:
				mSettingManager.toggleSkins(2);
				break;
			case R.id.imageView4:
				mSettingManager.toggleSkins(3);
				break;
			}
		}
	};
}
