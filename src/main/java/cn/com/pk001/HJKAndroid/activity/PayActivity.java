/*
 * Offers two payment methods, and each one only reports by toast that it is not available; no
 * payment is ever started. The back image closes the screen, and skins are applied again on each
 * resume.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

/**
 * 支付方式：微信支付、支付宝支付（均未开通，不会完成支付）
 */
public class PayActivity extends Activity implements View.OnClickListener {
	private ImageView imageView_back;
	private ImageView imageView_wx;
	private ImageView imageView_zhi;
	private SkinSettingManager mSettingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay);
		imageView_back = (ImageView) findViewById(R.id.imageView_back);
		imageView_back.setOnClickListener(this);
		imageView_wx = (ImageView) findViewById(R.id.imageView_wx);
		imageView_wx.setOnClickListener(this);
		imageView_zhi = (ImageView) findViewById(R.id.imageView_zhi);
		imageView_zhi.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		mSettingManager = new SkinSettingManager(this, findViewById(R.id.ll_pay));
		mSettingManager.initSkins();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id for the three images registered as click targets in onCreate.
		switch (v.getId()) {
		case R.id.imageView_back:
			finish();
			break;
		case R.id.imageView_wx:
			// No result is set and the screen stays open, so the caller gets nothing back from
			// either payment choice.
			Toast.makeText(this, "微信支付未开通，支付未完成", Toast.LENGTH_SHORT).show();
			break;
		case R.id.imageView_zhi:
			Toast.makeText(this, "支付宝支付未开通，支付未完成", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
