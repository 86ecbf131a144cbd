/*
 * A plain menu screen with no title bar: the back icon closes it, and both the link icon and the
 * add-device icon open MineLuActivity.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import cn.com.pk001.HJKAndroid.R;

public class MineHouseActivity extends Activity implements OnClickListener {	
	private ImageView image_back_yuan;
	private ImageView image_lianjie;
	private ImageView image_addshebei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before setContentView; called after
		// it, it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_house);
		initView();
	}

	private void initView() {
		image_back_yuan = (ImageView) findViewById(R.id.image_back_yuan);
		image_lianjie = (ImageView) findViewById(R.id.image_lianjie);
		image_addshebei = (ImageView) findViewById(R.id.image_addshebei);
		image_back_yuan.setOnClickListener(this);
		image_lianjie.setOnClickListener(this);
		image_addshebei.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back_yuan:
			finish();
			break;
		case R.id.image_lianjie:
			Intent intent1 = new Intent(MineHouseActivity.this,MineLuActivity.class);
			startActivity(intent1);
			break;
		// This opens the same activity as the link icon, with no extras, so MineLuActivity cannot
		// tell which icon started it.
		case R.id.image_addshebei:
			Intent intent2 = new Intent(MineHouseActivity.this,MineLuActivity.class);
			startActivity(intent2);
			break;
		
		}
	}
}
