/*
 * Solutions screen: five image buttons each open a fixed advice dialog, and two more images go
 * back or start a phone call. onCreate hides the title bar, inflates activity_solutions and calls
 * initView, which binds all seven images to one listener that switches on the view id. Each dialog
 * is built fresh on each tap and cannot be closed by the back key or an outside tap, only by its
 * single confirm button. The advice text pairs a reading that stays out of range for three days
 * with a suggested purchase or service.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.com.pk001.HJKAndroid.R;

/**
 * 解决方案页面
 */
public class InSolutionActivity extends Activity {


	private ImageView imageView_phone;
	private ImageView imageview_back;
	private ImageView image_btn1;
	private ImageView image_btn2;
	private ImageView image_btn3;
	private ImageView image_btn4;
	private ImageView image_btn5;

	/**
	 * One handler for all seven images; every dialog case sits in its own braces so each builder
	 * variable stays local to that case.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.imageview_back:
					finish();
					break;
				case R.id.imageView_phone:
					// Unlike the form screens, this call number has no digits after a comma.
					Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
					startActivity(intent1);
					break;
				case R.id.image_btn1: {
					// The builder is tied to this activity, so the dialog shows over this screen.
					AlertDialog.Builder sna1 = new AlertDialog.Builder(InSolutionActivity.this);
					sna1.setTitle("温馨提示");
					// Advises buying a monitoring device when there is no indoor unit and outdoor
					// pollution has been at least light for three days in a row.
					sna1.setMessage("如果没有室内设备，通过判断连续三天室外污染轻度污染以上，推荐购买卡菇，以检测室内环境质量.");
					sna1.setIcon(R.drawable.logo);
					// Non-cancelable, so the back key and taps outside do not dismiss it; the
					// positive button is the only way out.
					sna1.setCancelable(false);
					sna1.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Closing the dialog is all this button does; no other state changes.
							dialog.cancel();
						}
					});
					sna1.create().show();
					break;
				}
				case R.id.image_btn2: {
					AlertDialog.Builder sna2 = new AlertDialog.Builder(InSolutionActivity.this);
					sna2.setTitle("温馨提示");
					// Advises an air purifier when the indoor unit shows PM2.5 at light pollution
					// or worse for three days in a row.
					sna2.setMessage("有卡菇设备连续三天室内PM2.5达到轻度污染以上，建议购买空气净化器.");
					sna2.setIcon(R.drawable.logo);
					sna2.setCancelable(false);
					sna2.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					sna2.create().show();
					break;
				}
				case R.id.image_btn3: {
					AlertDialog.Builder sna3 = new AlertDialog.Builder(InSolutionActivity.this);
					sna3.setTitle("温馨提示");
					// Advises a humidifier when humidity stays low for three days in a row.
					sna3.setMessage("连续三天湿度低于Rh%，建议购买空气加湿器.");
					sna3.setIcon(R.drawable.logo);
					sna3.setCancelable(false);
					sna3.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					sna3.create().show();
					break;
				}
				case R.id.image_btn4: {
					AlertDialog.Builder sna4 = new AlertDialog.Builder(InSolutionActivity.this);
					sna4.setTitle("温馨提示");
					// Advises an oxygen machine when carbon dioxide is over the limit for three
					// days in a row.
					sna4.setMessage("二氧化碳连续三天超标，建议购买制氧机.");
					sna4.setIcon(R.drawable.logo);
					sna4.setCancelable(false);
					sna4.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					sna4.create().show();
					break;
				}
				case R.id.image_btn5: {
					AlertDialog.Builder sna5 = new AlertDialog.Builder(InSolutionActivity.this);
					sna5.setTitle("温馨提示");
					// Recommends an on-site treatment service when formaldehyde is over the limit
					// for three days.
					sna5.setMessage("甲醛连续3天超标，推荐上门治理服务.");
					sna5.setIcon(R.drawable.logo);
					sna5.setCancelable(false);
					sna5.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					sna5.create().show();
					break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed before setContentView, as Android requires for window feature requests.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_solutions);
		initView();
	}

	private void initView() {
		imageview_back = (ImageView) findViewById(R.id.imageview_back);
		imageview_back.setOnClickListener(listener);

		imageView_phone = (ImageView) findViewById(R.id.imageView_phone);
		imageView_phone.setOnClickListener(listener);


		// All five buttons share the same listener, so each one's id must match a case in the
		// switch for its dialog to open.
		image_btn1 = (ImageView) findViewById(R.id.image_btn1);
		image_btn1.setOnClickListener(listener);

		image_btn2 = (ImageView) findViewById(R.id.image_btn2);
		image_btn2.setOnClickListener(listener);

		image_btn3 = (ImageView) findViewById(R.id.image_btn3);
		image_btn3.setOnClickListener(listener);
		image_btn4 = (ImageView) findViewById(R.id.image_btn4);
		image_btn4.setOnClickListener(listener);
		image_btn5 = (ImageView) findViewById(R.id.image_btn5);
		image_btn5.setOnClickListener(listener);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
