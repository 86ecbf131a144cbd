/*
 * Shows a service request form with name, phone, floor area and address fields, plus back, call
 * and submit image buttons. onCreate removes the title bar, inflates activity_govern and calls
 * initView, which binds the views and gives all three buttons one shared click listener that
 * switches on the view id. Submitting checks the fields in a fixed order and shows the first
 * problem in a short toast, or shows all four values if every check passes.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

public class GovernActivity extends Activity {
	private ImageView imageview_back;
	private EditText et_youname;
	private EditText et_youphone;
	private EditText et_youmianji;
	private EditText et_youaddress;
	private ImageView imageView_phone;
	private ImageView image_commit;//提交
	private LinearLayout[] layout;
	private SkinSettingManager mSettingManager;
	private int[] layouts = new int[]{R.id.ll_govern};
	/**
	 * Single handler for every clickable image on this screen; a view id not listed in the switch
	 * does nothing.
	 */
	View.OnClickListener listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.imageview_back:
				// Back opens MainActivity explicitly and then finishes, so this form is not left
				// on the back stack.
				startActivity(new Intent(GovernActivity.this,MainActivity.class));
				finish();
				break;
			case R.id.imageView_phone:
				// ACTION_CALL places the call at once instead of opening the dialer, so it relies
				// on the app holding the call-phone permission.
				Intent intent1 = new Intent(Intent.ACTION_CALL,Uri.parse("tel:4001234567,2"));
				startActivity(intent1);
				break;
			case R.id.image_commit:
				// Each field is trimmed first, so input made only of spaces counts as empty.
				String youname = et_youname.getText().toString().trim();
				String yourphone = et_youphone.getText().toString().trim();
				String youmianji = et_youmianji.getText().toString().trim();
				String youaddress = et_youaddress.getText().toString().trim();
				
				// Checks run in order and only the first failure is reported: an empty name
				// together with an empty phone shows just the name prompt.
				if(youname.equals("")){
					Toast.makeText(GovernActivity.this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
				}else if(yourphone.equals("")){
					Toast.makeText(GovernActivity.this, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
				}else if(yourphone.length()!=11){
					Toast.makeText(GovernActivity.this, "请输入您正确的手机号码", Toast.LENGTH_SHORT).show();
				}else if(youmianji.equals("")){
					Toast.makeText(GovernActivity.this, "请输入房屋面积的总平米数", Toast.LENGTH_SHORT).show();
				}else if(youaddress.equals("")){
					Toast.makeText(GovernActivity.this, "请输入您的住宅详细地址", Toast.LENGTH_SHORT).show();
				}else {
					// With every check passed, the values are joined by commas after the submit
					// word and shown in a toast; the handler does nothing else with them.
					String msg = "提交" + youname+","+yourphone+","+youmianji+","+youaddress;
					Toast.makeText(GovernActivity.this,msg, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_govern);
		// initView must follow setContentView, since findViewById only finds views in the inflated
		// layout.
		initView();
	}
	private void initView()
	{
		imageview_back = (ImageView) findViewById(R.id.imageview_back);
		imageview_back.setOnClickListener(listener);
		imageView_phone = (ImageView) findViewById(R.id.imageView_phone);
		imageView_phone.setOnClickListener(listener);
		et_youname = (EditText) findViewById(R.id.et_youname);
		et_youphone = (EditText) findViewById(R.id.et_youphone);
		et_youmianji = (EditText) findViewById(R.id.et_youmianji);
		et_youaddress = (EditText) findViewById(R.id.et_youaddress);
		image_commit = (ImageView) findViewById(R.id.image_commit);
		image_commit.setOnClickListener(listener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
