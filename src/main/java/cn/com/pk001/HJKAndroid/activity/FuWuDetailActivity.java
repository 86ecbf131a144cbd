/*
 * Shows one service item whose id, photo, name, description and price are read from the
 * "fuwu_info" SharedPreferences, so those keys must be written before this activity opens; absent
 * keys display as empty strings. Tapping the add-to-cart text sends the session, user id and IMEI
 * from the "test" preferences with the service id, length and an optional time to the cart
 * endpoint, then toasts the outcome. Tapping the date field opens a date-time picker on it, the
 * back image finishes the activity, and onResume reapplies the skin.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.DateTimePickDialogUtil;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FuWuDetailActivity extends Activity {
	// 购买详情界面
	private ImageView iv_back, imageView_jinghuaqi;
	private TextView textView_jiqi,textView_miaoshu,textView_jiage,textView_addshopcar,textView_moredetail;
	private EditText inputDate;
	private SkinSettingManager mSettingManager;
	private int[] layouts = new int[] { R.id.ll_fuwudetail };
	private LinearLayout[] layout;
	/**
	 * 时间初始化
	 */
	private String initStartDateTime = "时间选择";
	SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	/**
	 * Formatted once, when the activity object is created, with the yyyy年MM月dd日 HH:mm pattern and
	 * handed to the picker as its starting value; it is not refreshed while the screen stays open.
	 */
	String initEndDateTime = sDateFormat.format(new Date());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature request just above must come before setContentView, or the platform
		// throws.
		setContentView(R.layout.activity_fuwudetail);
		// initView must run before initData, because initData writes into the views that initView
		// looks up.
		initView();
		initData();
	}
	private void initData() {
		// 加载之前的信息
		SharedPreferences info = getSharedPreferences("fuwu_info",
				Context.MODE_PRIVATE);

		 String serviceid = info.getString("serviceid", "");
		 String servicephoto = info.getString("servicephoto", "");
		 String servicename = info.getString("servicename", "");
		 String servicecontent = info.getString("servicecontent", "");
		 String serviceprice = info.getString("serviceprice", "");
		
		//图片
		BitmapUtils bitmapUtils = new BitmapUtils(this);
        //获加载网络图片
	     bitmapUtils.display(imageView_jinghuaqi,servicephoto);
	     
	     // Name, description and price are shown exactly as stored, with no formatting of the
	     // price.
	     textView_jiqi.setText(servicename);
	     textView_miaoshu.setText(servicecontent);
	     textView_jiage.setText(serviceprice);
	}
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_fuwuback);
		iv_back.setOnClickListener(listener);
		//净化器
		imageView_jinghuaqi = (ImageView) findViewById(R.id.imageView_jinghuaqi);	
		textView_jiqi = (TextView) findViewById(R.id.textView_jiqi);
		textView_miaoshu = (TextView) findViewById(R.id.textView_miaoshu);
		textView_jiage = (TextView) findViewById(R.id.textView_jiage);
		//添加到购物车
		textView_addshopcar = (TextView) findViewById(R.id.textView_addshopcar);
		textView_addshopcar.setOnClickListener(listener);
		
		//更多详细描述
		textView_moredetail = (TextView) findViewById(R.id.textView_moredetail);
		textView_moredetail.setOnClickListener(listener);
		//输入框内容
		inputDate = (EditText) findViewById(R.id.inputDate);
		inputDate.setOnClickListener(listener);
	

	}

	// 点击效果
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_fuwuback:
				FuWuDetailActivity.this.finish();
				break;
			case R.id.textView_addshopcar:

				Toast.makeText(FuWuDetailActivity.this, "正在加入购物车..", Toast.LENGTH_SHORT).show();
				//添加到购物车
				SharedPreferences sp = getSharedPreferences("test",Context.MODE_PRIVATE);
				// A missing user id falls back to "0", while the session and IMEI fall back to
				// empty strings and are still sent.
				String userid = sp.getString("id", "0");
				String sssionid = sp.getString("sssionid", "");
				String imei = sp.getString("imei","");
				SharedPreferences info = getSharedPreferences("fuwu_info",Context.MODE_PRIVATE);
				String serviceid = info.getString("serviceid","");
				String servicelength = info.getString("servicelength", "");
				RequestParams params = new RequestParams("utf-8");
				params.addQueryStringParameter("session", sssionid);
				params.addQueryStringParameter("userid", userid);
				params.addQueryStringParameter("imei", imei);
				params.addQueryStringParameter("sid", serviceid);
				params.addQueryStringParameter("flg", "0");
				params.addQueryStringParameter("number", servicelength);
				String Dtime = inputDate.getText().toString();
				// servicetime is added only when the field is non-empty, so a cart request can go
				// out without a time.
				if(!Dtime.equals("")){
				params.addQueryStringParameter("servicetime", Dtime);
				}
				String url = "http://www.app-server.example/environmental/UpdCartServlet";
				HttpUtils utils = new HttpUtils();
				utils.configCurrentHttpCacheExpiry(0);//禁止缓存
				utils.send(HttpRequest.HttpMethod.GET, url, params,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException arg0, String arg1) {
								// A failure is only logged, so the user sees nothing beyond the
								// earlier "adding" toast.
								Log.i("FuWuDetailActivity", arg1.toString());
							}

							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								Log.i("FuWuDetailActivity", arg0.result);
								try {
									JSONObject jsonObject = new JSONObject(arg0.result);
									String result = jsonObject.getString("result");
									// Any result other than "0" is reported as a failure. A body
									// without "result" throws JSONException, which is caught below
									// without a toast.
									if (result.equals("0")) {
										Toast.makeText(FuWuDetailActivity.this, "成功加入购物车！！", Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(FuWuDetailActivity.this, "加入购物车失败！！", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
				break;
			case R.id.textView_moredetail:
				// Shows a toast only; no other screen is opened.
				Toast.makeText(FuWuDetailActivity.this, "更加详细描述！！", Toast.LENGTH_SHORT).show();

				
				break;
			case R.id.inputDate:
				// The placeholder text goes into the field before the picker opens, so the field
				// shows it until the picker writes a value.
				inputDate
						.setText(initStartDateTime);
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						FuWuDetailActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(inputDate);
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onResume() {

		// As on the other screens, the skin is reapplied to every listed layout on each resume,
		// and a new manager is created each time.
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
	      super.onResume();
	}
}
