/*
 * Address management screen: back closes it, the add image only shows a toast, and the confirm
 * text shows a toast and then opens PayActivity. initView attaches one shared click listener to
 * the three views. On every resume, each container id in layouts is looked up, handed to a new
 * SkinSettingManager, and initSkins is called on that manager.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

public class GuanAddressActivity extends Activity {
	private ImageView imageView_back;
	private TextView textView_setOK;
	private ImageView imageView_addAddress;
	private LinearLayout[] layout;
	private SkinSettingManager mSettingManager;
	/**
	 * Ids of the containers that get skin setup in onResume; there is one entry now, and the loop
	 * handles any count.
	 */
	private int[] layouts = new int[]{R.id.ll_newaddress};
	View.OnClickListener listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view) {
			switch(view.getId()){
				case R.id.imageView_back:
					finish();
					break;
				case R.id.imageView_addAddress:
					Toast.makeText(GuanAddressActivity.this, "添加新地址！！", Toast.LENGTH_SHORT).show();
					break;
				case R.id.textView_setOK:
					Toast.makeText(GuanAddressActivity.this, "设置完成！！", Toast.LENGTH_SHORT).show();
					// PayActivity starts without this screen finishing, so coming back from it
					// resumes here and runs onResume again.
					Intent intent = new Intent(GuanAddressActivity.this,PayActivity.class);
					startActivity(intent);
					break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guanadresss);
		initView();
	}
	private void initView() {
		imageView_back = (ImageView) findViewById(R.id.imageView_back);
		imageView_back.setOnClickListener(listener);
		textView_setOK = (TextView) findViewById(R.id.textView_setOK);
		textView_setOK.setOnClickListener(listener);
		imageView_addAddress = (ImageView) findViewById(R.id.imageView_addAddress);
		imageView_addAddress.setOnClickListener(listener);
	}

	@Override
	protected void onResume() {
		// The array is rebuilt on each resume; onResume always follows onCreate, so the layout is
		// already inflated when the ids are looked up.
		layout = new LinearLayout[layouts.length];
		for(int i = 0; i< layouts.length;i++)
		{
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			// A new manager is made for each layout, and the field keeps only the last one.
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
		super.onResume();
	}
}
