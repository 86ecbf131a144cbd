/*
 * Shows the shopping cart screen. On every resume it re-applies the saved skin to the cart layout
 * and asks the server for the cart of the user stored in the "test" preferences. The reply decides
 * which of two panels is shown, an empty-cart panel or a filled-cart panel, and only then wires
 * the button inside that panel to the shared click listener. That listener handles going back, the
 * checkout dialog that branches to the address or payment screen, and the jump from the empty
 * panel to FangAnActivity. initView must run in onCreate before any reply arrives, because the
 * reply toggles rl_noDate and rl_yesDate.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SMenuShopCarActivity extends Activity {
	private ImageView iv_back;
	private ImageView imageView_car2fangan;
	private RelativeLayout rl_noDate;
	private RelativeLayout rl_yesDate;
	private SkinSettingManager mSettingManager;

	/**
	 * Ids of the layouts that receive the skin background. onResume builds one LinearLayout slot
	 * and one SkinSettingManager per id, so adding an id here skins that layout too.
	 */
	private int[] layouts = new int[] { R.id.shopcarlayout };
	private LinearLayout[] layout;
	private WebView webView;
	private ListView listView_shopcar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_smenu_shopcar);
		SharedPreferences sp = getSharedPreferences("test", MODE_PRIVATE);
		sp.getString("sssionid", "");
		sp.getString("imei", "");
		initView();
	}

	@Override
	protected void onResume() {
		// Rebuilt on every resume, so a skin chosen on another screen shows up when the user comes
		// back.
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}

		// Loading here rather than in onCreate refreshes the cart each time the screen returns to
		// the front, for example after goods were added elsewhere.
		initData();

		super.onResume();
	}

	private void initData() {
		SharedPreferences spreferences = getSharedPreferences("test",
				Context.MODE_PRIVATE);
		// The user id defaults to "0" when none has been saved, while session and imei default to
		// empty strings; all three are sent as query parameters.
		String userid = spreferences.getString("id", "0");
		String sssionid = spreferences.getString("sssionid", "");
		String imei = spreferences.getString("imei", "");
		RequestParams params = new RequestParams("utf-8");
		params.addQueryStringParameter("session", sssionid);
		params.addQueryStringParameter("userid", userid);
		params.addQueryStringParameter("imei", imei);
		String url = "http://www.appserver.example/environmental/GetCartServlet";
		HttpUtils utils = new HttpUtils();
		// A cache expiry of 0 keeps HttpUtils from answering with a cached reply, so each call
		// sees the current cart.
		utils.configCurrentHttpCacheExpiry(0);
		utils.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {
					private TextView textView_truePay;

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						try {
							JSONObject jsonObject = new JSONObject(
									response.result);
							String result = jsonObject.getString("result");
							if (result.equals("0")) {
								// Both lists must be empty strings for the empty panel to show; if
								// either holds anything, the filled panel is shown instead.
								if (jsonObject.getString("servicelist").equals(
										"")
										&& jsonObject.getString("goodslist")
												.equals("")) {
									rl_noDate.setVisibility(View.VISIBLE);
									rl_yesDate.setVisibility(View.GONE);
									// The button is looked up and wired only in this branch, so it
									// responds to clicks only after a reply reports an empty cart.
									imageView_car2fangan = (ImageView) findViewById(R.id.imageView_car2fangan);
									imageView_car2fangan
											.setOnClickListener(listener);
								} else {
									rl_noDate.setVisibility(View.GONE);
									rl_yesDate.setVisibility(View.VISIBLE);
									textView_truePay = (TextView) findViewById(R.id.textView_truePay);
									textView_truePay
											.setOnClickListener(listener);
								}
							} else if (result.equals("3")) {
								Toast.makeText(SMenuShopCarActivity.this,
										"购物车无数据，请您添加物品！！", Toast.LENGTH_SHORT)
										.show();
							} else if (result.equals("1")) {
								Toast.makeText(SMenuShopCarActivity.this,
										"服务器连接失败！！" + response.result,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * Created by a field initializer, so it exists before onCreate runs and initView can attach
	 * it. Every clickable view on the screen routes through the switch on its id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.textView_truePay:
				// Both dialog buttons lead onward: the positive one opens GuanAddressActivity and
				// the negative one goes straight to PayActivity. In both cases the cart screen
				// stays underneath.
				new AlertDialog.Builder(SMenuShopCarActivity.this)
						.setTitle("提示")
						.setMessage("请问：您是否需要添加送货地址,如果不添加则会进入支付界面")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												SMenuShopCarActivity.this,
												GuanAddressActivity.class);
										SMenuShopCarActivity.this
												.startActivity(intent);
									}
								})
						.setNegativeButton("返回",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												SMenuShopCarActivity.this,
												PayActivity.class);
										SMenuShopCarActivity.this
												.startActivity(intent);
									}
								}).show();
				break;
			case R.id.imageView_car2fangan:
				Intent intent = new Intent(SMenuShopCarActivity.this,
						FangAnActivity.class);
				startActivity(intent);
			}
		}
	};

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(listener);
		rl_noDate = (RelativeLayout) findViewById(R.id.rl_noDate);
		rl_yesDate = (RelativeLayout) findViewById(R.id.rl_yesDate);

	}
}
