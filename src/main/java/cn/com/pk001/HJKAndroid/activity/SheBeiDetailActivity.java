/*
 * Shows the details of one device for sale and lets the user add it to the shopping cart.
 * Everything displayed comes from the "shebei_info" preferences, which hold the chosen goods'
 * photo, name, description, price, id and count; nothing is fetched for the display itself. Adding
 * to the cart combines that goods id and count with the session, user id and imei from the "test"
 * preferences in one GET request, and reports the outcome by toast. onResume re-applies the saved
 * skin to the detail layout each time the screen returns.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.DeviceBean;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SheBeiDetailActivity extends Activity {

	private ImageView iv_back;
	private ImageView imageView_jinghuaqi;
	private TextView textView_jiqi;
	private TextView textView_miaoshu;
	private TextView textView_jiage;
	private TextView textView_addshopcar;
	private TextView textView_moredetail;
	private SkinSettingManager mSettingManager;

	private int[] layouts = new int[] { R.id.ll_shebeidetail };
	private LinearLayout[] layout;
	DeviceBean deviceBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shebeidetail);
		// initView must come first, since initData writes into the views it looks up.
		initView();
		initData();
	}

	private void initData() {
		SharedPreferences preferences = getSharedPreferences("shebei_info",
				Context.MODE_PRIVATE);
		preferences.getString("goodsid", "");
		String goodsphoto = preferences.getString("goodsphoto", "");
		String goodsname = preferences.getString("goodsname", "");
		String goodscontent = preferences.getString("goodscontent", "");
		String goodsprice = preferences.getString("goodsprice", "");
		// BitmapUtils loads the image from the stored photo address into the view asynchronously.
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.display(imageView_jinghuaqi, goodsphoto);

		textView_jiqi.setText(goodsname);
		textView_miaoshu.setText(goodscontent);
		// The price is shown exactly as stored, with no formatting.
		textView_jiage.setText(goodsprice);

	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_shebeiback);
		iv_back.setOnClickListener(listener);
		imageView_jinghuaqi = (ImageView) findViewById(R.id.imageView_jinghuaqi);
		textView_jiqi = (TextView) findViewById(R.id.textView_jiqi);
		textView_miaoshu = (TextView) findViewById(R.id.textView_miaoshu);
		textView_jiage = (TextView) findViewById(R.id.textView_jiage);
		textView_addshopcar = (TextView) findViewById(R.id.textView_addshopcar);
		textView_addshopcar.setOnClickListener(listener);
		textView_moredetail = (TextView) findViewById(R.id.textView_moredetail);
		textView_moredetail.setOnClickListener(listener);
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.iv_shebeiback:
				finish();
				break;
			case R.id.textView_addshopcar:
				// Shown immediately, before the request is sent, so the user sees feedback while
				// it runs.
				Toast.makeText(SheBeiDetailActivity.this, "正在加入购物车...",
						Toast.LENGTH_SHORT).show();

				SharedPreferences spreferences = getSharedPreferences("test",
						Context.MODE_PRIVATE);
				// The user id falls back to "0" when none is stored.
				String userid = spreferences.getString("id", "0");
				String sssionid = spreferences.getString("sssionid", "");
				String imei = spreferences.getString("imei", "");

				SharedPreferences preferences = getSharedPreferences(
						"shebei_info", Context.MODE_PRIVATE);
				String goodsid = preferences.getString("goodsid", "");
				String goodlength = preferences.getString("goodlength", "");

				RequestParams params = new RequestParams("utf-8");
				params.addQueryStringParameter("session", sssionid);
				params.addQueryStringParameter("userid", userid);
				params.addQueryStringParameter("imei", imei);

				params.addQueryStringParameter("mid", goodsid);
				// The cart update sends flg "0", the stored goodlength as number, and the goods id
				// as mid.
				params.addQueryStringParameter("flg", "0");
				params.addQueryStringParameter("number", goodlength);

				String url = "http://www.appserver.example/environmental/UpdCartServlet";
				HttpUtils utils = new HttpUtils();
				utils.configCurrentHttpCacheExpiry(0);
				utils.send(HttpRequest.HttpMethod.GET, url, params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException error,
									String msg) {
								Log.i("SheBeiDetailActivity", msg.toString());
							}

							@Override
							public void onSuccess(ResponseInfo<String> response) {
								Log.i("SheBeiDetailActivity", response.result);

								try {
									JSONObject jsonObject = new JSONObject(
											response.result);
									String result = jsonObject
											.getString("result");
									// Only result "0" counts as success. Every other code,
									// including unknown ones, shows the failure toast, while a
									// reply that is not valid JSON shows nothing.
									if (result.equals("0")) {
										Toast.makeText(
												SheBeiDetailActivity.this,
												"成功加入购物车！！",
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(
												SheBeiDetailActivity.this,
												"加入购物车失败！！",
												Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
				break;
			case R.id.textView_moredetail:
				Toast.makeText(SheBeiDetailActivity.this, "更加详细描述！！",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		// One skin manager is created per id in layouts. They are rebuilt on every resume, so a
		// background changed elsewhere takes effect here.
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
		super.onResume();
	}
}
