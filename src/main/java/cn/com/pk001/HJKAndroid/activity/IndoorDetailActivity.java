/*
 * Shows an indoor air-quality detail screen. onCreate starts an HTTP GET for the current user's
 * pollutant readings and then binds the views; the advice and weather text come directly from
 * local SharedPreferences files. When the asynchronous response arrives, its callback writes six
 * pollutant values and a ranking into TextViews that initView looked up, so those lookups must be
 * done before the response is handled. Eleven tappable tiles share one click listener that picks
 * an explanatory dialog by view id, and the back icon closes the activity. Both request methods
 * share the params field and replace it on each call.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorDetailActivity extends Activity {
	/**
	 * Query parameters of the latest request; each request method builds a fresh instance and
	 * overwrites this reference, so it never holds more than one request's parameters.
	 */
	private RequestParams params;

	private LinearLayout ll_pm25;
	private LinearLayout ll_pm10;
	private LinearLayout ll_o3;
	private LinearLayout ll_so2;
	private LinearLayout ll_no2;
	private LinearLayout ll_co;
	private LinearLayout ll_huwaiyun;
	private LinearLayout ll_kouzhao;
	private LinearLayout ll_laoer;
	private LinearLayout ll_kongqijing;
	private LinearLayout ll_kaichuang;

	private TextView tv_pm2d5;
	private TextView tv_pm10;
	private TextView tv_o3;
	private TextView tv_so2;
	private TextView tv_no2;
	private TextView tv_co;

	private TextView tv_huiwai;
	private TextView tv_kouzhao;
	private TextView tv_laoren;
	private TextView tv_kongqi;
	private TextView tv_kaichuang;

	private TextView tv_qixiang;
	private TextView tv_wendu;
	private TextView tv_fengxiang;
	private TextView tv_fengli;
	private TextView tv_fengsu;
	private TextView tv_shidu;

	private TextView tv_ranking;

	private LinearLayout[] layout;
	private int[] layouts = new int[] { R.id.indoordetaillayout, };
	private SkinSettingManager mSettingManager;

	private TextView head_city;
	private ImageView iv_back;

	/**
	 * Window features must be requested before setContentView adds content; Android rejects a
	 * feature request made after the content is set.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_indoor_detail);

		// The request is only queued here, and its callback later writes into fields that initView
		// assigns on the next line. Both calls stay together in onCreate so the views exist before
		// any response is delivered.
		initData2();
		initView();
	}

	/**
	 * Nothing is reloaded on resume, so returning to this screen keeps the values fetched when it
	 * was created.
	 */
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Fetches the overall ranking for the city code saved in the "city_info" preferences. On
	 * success it fills tv_ranking and loads a picture into iv_chongwu, writing the same ranking
	 * view that initData2 also sets.
	 */
	private void initData1() {// 获取发起请求时用户选择的城市参数
		SharedPreferences sp = getSharedPreferences("city_info",
				Context.MODE_PRIVATE);
		// A missing key falls back to 0, and 0 is then sent as the citycode.
		int select_citycode = sp.getInt("select_citycode", 0);

		params = new RequestParams("utf-8");
		// Appending "" turns the int into its decimal text, e.g. 110 becomes the query value
		// "110".
		params.addQueryStringParameter("citycode", select_citycode + "");

		String url = "http://www.envdata.example/environmental/TotalRankingServlet";
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {

					// A network failure is dropped without feedback, and the views keep whatever
					// they showed before.
					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							String result = obj.getString("result");
							// "0" marks success and "1" shows a server-error toast; any other
							// result value leaves the screen unchanged.
							if (result.equals("0")) {
								String aqisort = obj.getString("aqisort");
								tv_ranking.setText(aqisort);

								String picture = obj.getString("picture");
								// The image view is looked up here instead of in initView.
								// BitmapUtils treats the "picture" string as an image URI and
								// fills the view asynchronously.
								ImageView iv_chongwu = (ImageView) findViewById(R.id.iv_chongwu);
								new BitmapUtils(IndoorDetailActivity.this)
										.display(iv_chongwu, picture);
							} else if (result.equals("1")) {
								Toast.makeText(IndoorDetailActivity.this,
										"服务器连接异常", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// Malformed JSON is only logged, so the user sees no change.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Requests the per-user indoor readings, keyed by the "id" stored in the "test" preferences,
	 * and copies the pollutant values and ranking of the returned list into the TextViews set up
	 * by initView.
	 */
	private void initData2() {
		SharedPreferences sp = getSharedPreferences("test", MODE_PRIVATE);
		// With no stored id the default is empty, so the request goes out with an empty usrid
		// value.
		String userid = sp.getString("id", "");

		params = new RequestParams("utf-8");
		params.addQueryStringParameter("usrid", userid + "");
		String url = "http://www.envdata.example/environmental/IndoorDetailServlet";
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							String result = jsonObject.getString("result");
							if (result.equals("0")) {
								// The "list" value is cast directly, so the response must carry a
								// JSON array under that key for the loop to run.
								JSONArray detail_array = (JSONArray) jsonObject
										.get("list");
								// Every element writes the same seven views, so the last element
								// wins. For a list of three entries, the screen ends up with the
								// third entry's values. An empty list leaves the views untouched.
								for (int i = 0; i < detail_array.length(); i++) {
									JSONObject obj = (JSONObject) detail_array.get(i);
									// getString throws when a key is absent, which jumps to the
									// catch block. If "message" is missing, no view is updated for
									// that element. If a later key such as "SO2" is missing, the
									// views set before it keep their new values and the rest keep
									// their old ones.
									String message = obj.getString("message");
									String pm2_5 = obj.getString("PM25");
									tv_pm2d5.setText(pm2_5);

									String pm10 = obj.getString("PM10");
									tv_pm10.setText(pm10);

									String o3 = obj.getString("O3");
									tv_o3.setText(o3);

									String so2 = obj.getString("SO2");
									tv_so2.setText(so2);

									String no2 = obj.getString("NO2");
									tv_no2.setText(no2);

									String co = obj.getString("CO");
									tv_co.setText(co);

									String sort = obj.getString("sort");
									// The same tv_ranking that initData1 writes, so whichever
									// response is handled last decides the displayed ranking.
									tv_ranking.setText(sort);
								}
							} else if (result.equals("1")) {
								Toast.makeText(IndoorDetailActivity.this,
										"服务器连接异常", Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// A failed request is ignored, as in initData1, and the pollutant views keep
					// their layout defaults.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * Looks up every view the screen uses, wires the tile and back-button listeners, and fills the
	 * advice and weather texts from two preference files. It runs once, from onCreate.
	 */
	private void initView() {

		ll_pm25 = (LinearLayout) findViewById(R.id.ll_pm25);
		ll_pm10 = (LinearLayout) findViewById(R.id.ll_pm10);
		ll_o3 = (LinearLayout) findViewById(R.id.ll_o3);
		ll_so2 = (LinearLayout) findViewById(R.id.ll_so2);
		ll_no2 = (LinearLayout) findViewById(R.id.ll_no2);
		ll_co = (LinearLayout) findViewById(R.id.ll_co);
		ll_huwaiyun = (LinearLayout) findViewById(R.id.ll_huwaiyun);
		ll_kouzhao = (LinearLayout) findViewById(R.id.ll_kouzhao);
		ll_laoer = (LinearLayout) findViewById(R.id.ll_laoer);
		ll_kongqijing = (LinearLayout) findViewById(R.id.ll_kongqijing);
		ll_kaichuang = (LinearLayout) findViewById(R.id.ll_kaichuang);

		// The listener field is initialised when the activity object is constructed, before
		// onCreate runs, so it is already non-null here.
		ll_pm25.setOnClickListener(listener);
		ll_pm10.setOnClickListener(listener);
		ll_o3.setOnClickListener(listener);
		ll_so2.setOnClickListener(listener);
		ll_no2.setOnClickListener(listener);
		ll_co.setOnClickListener(listener);
		ll_huwaiyun.setOnClickListener(listener);
		ll_kouzhao.setOnClickListener(listener);
		ll_laoer.setOnClickListener(listener);
		ll_kongqijing.setOnClickListener(listener);
		ll_kaichuang.setOnClickListener(listener);

		tv_ranking = (TextView) findViewById(R.id.tv_ranking);

		// textView1 to textView6 hold the six pollutant values that initData2 fills. textView7 to
		// textView11 hold the five advice strings read just below.
		tv_pm2d5 = (TextView) findViewById(R.id.textView1);
		tv_pm10 = (TextView) findViewById(R.id.textView2);
		tv_o3 = (TextView) findViewById(R.id.textView3);
		tv_so2 = (TextView) findViewById(R.id.textView4);
		tv_no2 = (TextView) findViewById(R.id.textView5);
		tv_co = (TextView) findViewById(R.id.textView6);
		tv_huiwai = (TextView) findViewById(R.id.textView7);
		tv_kouzhao = (TextView) findViewById(R.id.textView8);
		tv_laoren = (TextView) findViewById(R.id.textView9);
		tv_kongqi = (TextView) findViewById(R.id.textView10);
		tv_kaichuang = (TextView) findViewById(R.id.textView11);

		// The five advice strings are read only here and shown as stored. A missing key yields an
		// empty string, which leaves that TextView blank.
		SharedPreferences sp = getSharedPreferences("shiyi", MODE_PRIVATE);
		String huwai = sp.getString("huwai", "");
		String kouzhao = sp.getString("kouzhao", "");
		String laoren = sp.getString("laoren", "");
		String kongqi = sp.getString("kongqi", "");
		String kaichuang = sp.getString("kaichuang", "");

		tv_huiwai.setText(huwai);
		tv_kouzhao.setText(kouzhao);
		tv_laoren.setText(laoren);
		tv_kongqi.setText(kongqi);
		tv_kaichuang.setText(kaichuang);

		tv_qixiang = (TextView) findViewById(R.id.tv_qixiang);
		tv_wendu = (TextView) findViewById(R.id.tv_wendu);
		tv_fengxiang = (TextView) findViewById(R.id.tv_fengxiang);
		tv_fengli = (TextView) findViewById(R.id.tv_fengli);
		tv_fengsu = (TextView) findViewById(R.id.tv_fengsu);
		tv_shidu = (TextView) findViewById(R.id.tv_shidu);

		SharedPreferences spin = getSharedPreferences("info_indoor",
				Context.MODE_PRIVATE);
		String qixiang = spin.getString("qixiang", "");
		// Each weather value gets a fixed label prefix. For example, wendu "26" displays as
		// "温度：26℃", and an absent wendu still shows "温度：℃" because the unit is appended
		// unconditionally.
		tv_qixiang.setText("天气：" + qixiang);
		String wendu = spin.getString("wendu", "");
		tv_wendu.setText("温度：" + wendu + "℃");
		String fengli = spin.getString("fengli", "");
		tv_fengli.setText("风力：" + fengli);
		String fengsu = spin.getString("fengsu", "");
		tv_fengsu.setText("风速：" + fengsu);
		String fengxiang = spin.getString("fengxiang", "");
		tv_fengxiang.setText("风向：" + fengxiang);
		String shidu = spin.getString("shidu", "");
		tv_shidu.setText("湿度：" + shidu);

		head_city = (TextView) findViewById(R.id.head_city);

		iv_back = (ImageView) findViewById(R.id.iv_back);

		// finish closes this activity and returns to whichever screen started it.
		iv_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();

			}
		});
	}

	/**
	 * One shared handler for all eleven tiles. It switches on the clicked view's id, so each tile
	 * must keep the id that initView registered for it.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		// Every case builds an AlertDialog with the same title, logo icon, non-cancelable setting
		// and single acknowledgement button; only the message text differs per tile.
		public void onClick(View v) {
			// 实例化AlertDialog构造器
			switch (v.getId()) {
			case R.id.ll_pm25:
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder1.setTitle("温馨提示"); // 设置提示标题
				builder1.setMessage("PM2.5又称细颗粒物"
						+ "\r\n\r\n"
						+ "细颗粒物指环境空气中空气动力学当量直径小于等于"
						+ " 2.5 微米的颗粒物。它能较长时间悬浮于空气中，其在空气中含量浓度越高，就代表空气污染越严重。"); // 设置提示内容
				builder1.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				// With cancelable off, neither the back key nor a touch outside closes the dialog,
				// so the positive button is the only way out.
				builder1.setCancelable(false);
				builder1.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// cancel dismisses the dialog; nothing else happens after the
								// acknowledgement.
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder1.create().show();
				break;
			// The pollutant cases (PM2.5, PM10, O3, SO2, NO2, CO) show fixed explanatory text;
			// none of them reads the live value in the matching TextView.
			case R.id.ll_pm10:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder2 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder2.setTitle("温馨提示"); // 设置提示标题
				builder2.setMessage("PM10一般指可吸入颗粒物"
						+ "\r\n\r\n"
						+ "可吸入颗粒物指空气动力学当量直径≤10微米的颗粒物。它可以被人体吸入，沉积在呼吸道、肺泡等部位从而引发疾病。颗粒物的直径越小，进入呼吸道的部位越深。"); // 设置提示内容
				builder2.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder2.setCancelable(false);
				builder2.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder2.create().show();
				break;
			case R.id.ll_o3:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder3 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder3.setTitle("温馨提示"); // 设置提示标题
				builder3.setMessage("臭氧（O₃）又称为超氧"
						+ "\r\n\r\n"
						+ "臭氧（O₃）是氧气（O₂）的同素异形体，在常温下，它是一种有特殊臭味的淡蓝色气体。它在常温常压下，稳定性较差，可自行分解为氧气，臭氧具有青草的味道，吸入少量对人体有益，吸入过量对人体健康有一定危害（不可燃，纯净物）氧气通过电击可变为臭氧。"); // 设置提示内容
				builder3.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder3.setCancelable(false);
				builder3.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder3.create().show();
				break;
			case R.id.ll_so2:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder4 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder4.setTitle("温馨提示"); // 设置提示标题
				builder4.setMessage("二氧化硫（SO₂）"
						+ "\r\n\r\n"
						+ "二氧化硫（SO₂）为无色透明气体，有刺激性臭味。由于煤和石油通常都含有硫化合物，因此燃烧时会生成二氧化硫。当二氧化硫溶于水中，会形成亚硫酸（酸雨的主要成分）。"); // 设置提示内容
				builder4.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder4.setCancelable(false);
				builder4.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder4.create().show();
				break;
			case R.id.ll_no2:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder5 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder5.setTitle("温馨提示"); // 设置提示标题
				builder5.setMessage("二氧化氮（NO₂）"
						+ "\r\n\r\n"
						+ "二氧化氮（NO₂）是一种棕红色、高度活性的气态物质。人为产生的二氧化氮主要来自高温燃烧过程的释放，比如机动车、电厂废气的排放等。"); // 设置提示内容
				builder5.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder5.setCancelable(false);
				builder5.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder5.create().show();
				break;
			case R.id.ll_co:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder6 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder6.setTitle("温馨提示"); // 设置提示标题
				builder6.setMessage("一氧化碳（CO）"
						+ "\r\n\r\n"
						+ "一氧化碳是无色、无臭、无味、有毒的气体，难溶于水，熔点-199℃，沸点-191.5℃。标准状况下气体密度为l.25g/L，和空气密度（标准状况下1.293g/L）相差很小，这也是容易发生煤气中毒的因素之一。"); // 设置提示内容
				builder6.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder6.setCancelable(false);
				builder6.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder6.create().show();
				break;
			// The five advice tiles show short generic descriptions of what the advice means, not
			// the stored advice value itself.
			case R.id.ll_huwaiyun:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder7 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder7.setTitle("温馨提示"); // 设置提示标题
				builder7.setMessage("户外运动是一项在自然场地举行的一组集体项目群。"); // 设置提示内容
				builder7.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder7.setCancelable(false);

				builder7.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder7.create().show();
				break;
			case R.id.ll_kouzhao:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder8 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder8.setTitle("温馨提示"); // 设置提示标题
				builder8.setMessage("根据空气质量指数来提醒是否需要戴口罩。"); // 设置提示内容
				builder8.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder8.setCancelable(false);
				builder8.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder8.create().show();
				break;
			// Reached from the ll_laoer tile, whose text comes from the "laoren" preference in
			// initView.
			case R.id.ll_laoer:// 空气质量指数与老人与儿童
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder9 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder9.setTitle("温馨提示"); // 设置提示标题
				builder9.setMessage("根据空气质量指数来提醒老人与儿童是否可以出行。"); // 设置提示内容
				builder9.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder9.setCancelable(false);
				builder9.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder9.create().show();
				break;
			case R.id.ll_kongqijing:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder10 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder10.setTitle("温馨提示"); // 设置提示标题
				builder10.setMessage("根据空气质量指数来提醒是否需要打开空气净化器。"); // 设置提示内容
				builder10.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder10.setCancelable(false);
				builder10.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				// 创建、并显示提示窗口
				builder10.create().show();
				break;
			// Last registered tile; it explains the window-ventilation advice shown in textView11.
			case R.id.ll_kaichuang:
				// 实例化AlertDialog构造器
				AlertDialog.Builder builder11 = new AlertDialog.Builder(
						IndoorDetailActivity.this);
				builder11.setTitle("温馨提示"); // 设置提示标题
				builder11.setMessage("根据空气质量指数来提醒用户是否适宜打开窗子通风。"); // 设置提示内容
				builder11.setIcon(R.drawable.logo); // 设置提示的title的图标，默认是没有图标，注意图标设置方法的不同
				builder11.setCancelable(false);
				builder11.setPositiveButton("知道了!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				// 创建、并显示提示窗口
				builder11.create().show();
				break;
			// Only the eleven tiles above use this listener, so other ids fall through here and do
			// nothing.
			default:
				break;
			}
		}
	};
}
