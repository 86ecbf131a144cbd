/*
 * Shows an advice screen whose back, phone and five advice images all share one click listener
 * that switches on the view id. Each advice image opens a modal alert with the same title, logo
 * and acknowledge button, but with its own message about a pollutant staying high for three days.
 * The phone image starts a call intent, and back opens MainActivity and closes this screen.
 * initView has to run after setContentView, since every lookup reads the inflated layout.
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
import android.widget.LinearLayout;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

public class SolutionActivity extends Activity{
	private LinearLayout[] layout;
	private SkinSettingManager mSettingManager;
	private int[] layouts=new int[]{
			R.id.ll_solution
	};
	private ImageView image_btn1;
	private ImageView image_btn2;
	private ImageView image_btn3;
	private ImageView image_btn4;
	private ImageView image_btn5;
	private ImageView imageView_phone;
	private ImageView imageview_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉这个界面的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request just above must come before this call, because Android refuses
		// window features that are requested once content has been set.
		setContentView(R.layout.activity_solution);
		initView();
	}
	/**
	 * Every clickable image shares the one listener, so adding a button means looking it up here
	 * and also adding a case to the switch below.
	 */
	private void initView() {
		imageview_back = (ImageView)findViewById(R.id.imageview_back);
		imageview_back.setOnClickListener(listener);
		imageView_phone = (ImageView)findViewById(R.id.imageView_phone);
		imageView_phone.setOnClickListener(listener);
		image_btn1 = (ImageView)findViewById(R.id.image_btn1);
		image_btn1.setOnClickListener(listener);
		image_btn2 = (ImageView)findViewById(R.id.image_btn2);
		image_btn2.setOnClickListener(listener);
		image_btn3 = (ImageView)findViewById(R.id.image_btn3);
		image_btn3.setOnClickListener(listener);
		image_btn4 = (ImageView)findViewById(R.id.image_btn4);
		image_btn4.setOnClickListener(listener);
		image_btn5 = (ImageView)findViewById(R.id.image_btn5);
		image_btn5.setOnClickListener(listener);
	}
    /**
     * This is created as a field initializer, so it already exists when initView attaches it from
     * onCreate; each case keys off the clicked view's id.
     */
    View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageview_back:
				// Opens MainActivity with a plain intent, then finishes so that this screen does
				// not stay on the back stack beneath it.
				Intent intent_return = new Intent(SolutionActivity.this, MainActivity.class);
				startActivity(intent_return);
				SolutionActivity.this.finish();
				break;
			case R.id.imageView_phone:
				// ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE
				// permission; without that permission startActivity throws a SecurityException.
				Intent intent_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550000000"));
				startActivity(intent_phone);
				break;
			case R.id.image_btn1:
				AlertDialog.Builder builder1 = new AlertDialog.Builder(SolutionActivity.this);
				builder1.setTitle("温馨提示");
				builder1.setMessage("如果没有室内设备，通过判断连续三天室外污染轻度污染以上，推荐购买卡菇，以检测室内环境质量.");
				builder1.setIcon(R.drawable.logo);
				// The dialog cannot be cancelled, so the back key and outside touches do not close
				// it and the single positive button is the only way out; the other four cases
				// repeat this pattern with their own message.
				builder1.setCancelable(false);
				builder1.setPositiveButton("知道了!", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog1 = builder1.create();
				alertDialog1.show();
				break;
			case R.id.image_btn2:
				AlertDialog.Builder builder2 = new AlertDialog.Builder(SolutionActivity.this);
				builder2.setTitle("温馨提示");
				builder2.setMessage("有卡菇设备连续三天室内PM2.5达到轻度污染以上，建议购买空气净化器.");
				builder2.setIcon(R.drawable.logo);
				builder2.setCancelable(false);
				builder2.setPositiveButton("知道了!", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog2 = builder2.create();
				alertDialog2.show();
				break;
			case R.id.image_btn3:
				AlertDialog.Builder builder3 = new AlertDialog.Builder(SolutionActivity.this);
				builder3.setTitle("温馨提示");
				builder3.setMessage("连续三天湿度低于Rh%，建议购买空气加湿器.");
				builder3.setIcon(R.drawable.logo);
				builder3.setCancelable(false);
				builder3.setPositiveButton("知道了!", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog3 = builder3.create();
				alertDialog3.show();
				break;
			case R.id.image_btn4:
				AlertDialog.Builder builder4 = new AlertDialog.Builder(SolutionActivity.this);
				builder4.setTitle("温馨提示");
				builder4.setMessage("二氧化碳连续三天超标，建议购买制氧机.");
				builder4.setIcon(R.drawable.logo);
				builder4.setCancelable(false);
				builder4.setPositiveButton("知道了!", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog4 = builder4.create();
				alertDialog4.show();
				break;
			case R.id.image_btn5:
				AlertDialog.Builder builder5 = new AlertDialog.Builder(SolutionActivity.this);
				builder5.setTitle("温馨提示");
				builder5.setMessage("甲醛连续3天超标，推荐上门治理服务.");
				builder5.setIcon(R.drawable.logo);
				builder5.setCancelable(false);
				builder5.setPositiveButton("知道了!", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog5 = builder5.create();
				alertDialog5.show();
				break;
			default:
				break;
			}
			
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
	}
}
