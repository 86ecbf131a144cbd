/*
 * Shows an air-quality detail screen for the city whose name and code are kept in the city_info
 * preferences. onCreate starts two asynchronous GET requests, one for the city's ranking and
 * weather and one for pollutant and advice readings, and then binds the views. The request
 * callbacks write into those view fields, so they rely on initView having assigned them before a
 * response is handled. Pollutant tiles are tinted with colors sent in the response, and the
 * pollutant and advice tiles all open an explanatory dialog through one shared listener. A segment
 * control swaps one of three fragments into a content container.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.fragment.MeiShiFragment;
import cn.com.pk001.HJKAndroid.fragment.MeiTianFragment;
import cn.com.pk001.HJKAndroid.fragment.MeiYueFragment;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.view.SegmentControlView;
import cn.com.pk001.HJKAndroid.view.SegmentControlView.onSegmentControlViewClickListener;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences lint's newer-API warnings for every member of the class at once rather than for
 * individual calls.
 */
@SuppressLint("NewApi")
public class DetailActivity extends Activity {
	
	private int[] layouts= new int[]{R.id.detailoutdoorlayout};
	private LinearLayout[] layout;
	private ImageView iv_back;
	/**
	 * Shared by both request builders; each one replaces it with a new RequestParams before adding
	 * its query parameters, so it holds only the most recently built request's parameters.
	 */
	private RequestParams params;
	private TextView tv_qixiang;
	private TextView tv_wendu;
	private TextView tv_fengxiang;
	private TextView tv_fengli;
	private TextView tv_shidu;
	private TextView tv_fengsu;
	private TextView tv_pm2d5;
	/**
	 * Tiles for the six pollutants and five advice indexes; initView registers each with the
	 * shared listener, and the pollutant tiles are also tinted by initData2.
	 */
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
	/**
	 * Value texts for the readings; initData2 fills them from the response, and initView binds
	 * them to textView2 through textView11.
	 */
	private TextView tv_pm10;
	private TextView tv_o3;
	private TextView tv_so2;
	private TextView tv_no2;
	private TextView tv_co;
	private TextView tv_huwai;
	private TextView tv_kouzhao;
	private TextView tv_laoren;
	private TextView tv_kongqi;
	private TextView tv_kaichuang;
	/**
	 * Used by the initial fragment load and again by every segment click; a new transaction is
	 * begun each time because a committed FragmentTransaction cannot be committed again.
	 */
	private FragmentManager fm;
	private FragmentTransaction ft;
	private SkinSettingManager mSettingManager;
	private SegmentControlView my_segmentControlView;
	private TextView head_city;
	/**
	 * Receives the raw rank string, while tv_ranking_user receives the percentage derived from it.
	 */
	private TextView tv_ranking;
	private TextView tv_ranking_user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, since window features cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail);
		
		//获取城市名和城市code码
		SharedPreferences sp = getSharedPreferences("city_info", Context.MODE_PRIVATE);
		String select_city = sp.getString("select_city", "");
		int select_citycode = sp.getInt("select_citycode", 0);
		// Both requests start before initView, but their results arrive later through callbacks
		// that touch the view fields, so initView must have run by the time a response is
		// processed.
		initData1();
		initData2();
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Requests the selected city's total ranking and current weather, keyed only by citycode,
	 * which defaults to 0 when none is stored. A result of "0" fills the ranking and weather
	 * texts, "1" and "3" each show a toast, and any other result, a parse error or a failed
	 * request leaves the screen as it was.
	 */
	private void initData1() {
		//获取城市code码
		SharedPreferences sp1 = getSharedPreferences("city_info", Context.MODE_PRIVATE);
		int select_citycode = sp1.getInt("select_citycode", 0);
		//排名
		params = new RequestParams("utf-8");
		params.addQueryStringParameter("citycode", select_citycode + "");
		String url = "http://www.airquality.example/environmental/TotalRankingServlet2";
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			// A failed request is ignored here, so the ranking and weather texts simply keep
			// whatever they showed before.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					// The response body is expected to be a JSON object with a string "result"
					// field acting as the status code.
					JSONObject obj = new JSONObject(arg0.result);
					String result = obj.getString("result");
					if (result.equals("0")) {
						//城市排名
						String aqisort = obj.getString("aqisort");
						tv_ranking.setText(aqisort);
						// The rank is parsed as an int and widened to float, so the division below
						// is done in floating point instead of integer arithmetic, which would
						// give 0 for every rank but the first.
						float citysort = Integer.parseInt(aqisort);
						//参与排名的城市总数
						int citynum = 369;
						// Share of cities ranked at or below this one: rank 1 gives (369-1+1)/369
						// = 1.0, rank 100 gives 270/369 ≈ 0.7317, and rank 369 gives 1/369 ≈
						// 0.0027.
						float citybili = (float) ((citynum - citysort + 1) / citynum);
						// The int cast truncates rather than rounds, so 0.7317 shows as 73 and
						// 0.0027 shows as 0.
						int bili = (int) (citybili * 100);
						tv_ranking_user.setText("打败全国" + bili +"%" + "城市");
						//天气
						String qixiang = obj.getString("qixiang");
						tv_qixiang.setText("天气：" + qixiang);
						//温度
						String wendu = obj.getString("wendu");
						tv_wendu.setText("温度：" + wendu + "℃");
						//风向
						String fengxiang = obj.getString("fengxiang");
						tv_fengxiang.setText("风向：" + fengxiang);
						//风力
						String fengli = obj.getString("fengli");
						tv_fengli.setText("风力：" + fengli);
						//湿度
						String shidu = obj.getString("shidu");
						tv_shidu.setText("湿度：" + shidu);
						//风速
						String fengsu = obj.getString("fengsu");
						tv_fengsu.setText("风速：" + fengsu);
						//宠物
						String chongwu = obj.getString("picture");
						ImageView view = (ImageView) findViewById(R.id.iv_chongwu);
					} else if (result.equals("1")) {
						Toast.makeText(DetailActivity.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
					} else if (result.equals("3")) {
						Toast.makeText(DetailActivity.this, "当前城市无数据", Toast.LENGTH_SHORT).show();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Requests the pollutant readings and advice indexes for the selected city and the user id
	 * kept in the test preferences. Result "0" fills the eleven value texts, tints the six
	 * pollutant tiles and saves the five advice strings; "1" and "3" show toasts; anything else, a
	 * parse error or a failed request changes nothing.
	 */
	private void initData2() {
		
		SharedPreferences sp1 = getSharedPreferences("city_info", Context.MODE_PRIVATE);
		int select_citycode = sp1.getInt("select_citycode", 0);
		SharedPreferences sp = getSharedPreferences("test", Context.MODE_PRIVATE);
		// An absent user id is sent as an empty parameter value, not left out of the query.
		String userid = sp.getString("id", "");
		//户外指数 检测数据
		params = new RequestParams("utf-8");
		params.addQueryStringParameter("userid", userid);
		params.addQueryStringParameter("citycode", select_citycode + "");
		String url = "http://www.airquality.example/environmental/OutdoorDetailServlet";
		HttpUtils http = new HttpUtils();
		
		http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			// A failed request is ignored, leaving the tiles with their layout defaults or earlier
			// values.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject jsonObject = new JSONObject(arg0.result);
					String result = jsonObject.getString("result");
					if (result.equals("0")) {
						// The "list" member is cast straight to JSONArray, so the loop below
						// expects an array of objects.
						JSONArray detail_array = (JSONArray) jsonObject.get("list");
						// Every element writes to the same views and preference keys, so with
						// several elements the last one wins, and an empty list leaves everything
						// unchanged.
						for(int i=0;i<detail_array.length();i++){
							JSONObject obj = (JSONObject) detail_array.get(i);
							//pm2.5
							String pm2_5 = obj.getString("pm2_5");
							tv_pm2d5.setText(pm2_5);
							String color_pm25 = obj.getString("color_pm25");
							// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so
							// each color_ field must arrive in a form it can parse.
							ll_pm25.setBackgroundColor(Color.parseColor(color_pm25));
							//pm10
							String pm10 = obj.getString("pm10");
							tv_pm10.setText(pm10);
							String color_pm10 = obj.getString("color_pm10");
							ll_pm10.setBackgroundColor(Color.parseColor(color_pm10));
							//臭氧
							String o3 = obj.getString("o3");
							tv_o3.setText(o3);
							String color_o3 = obj.getString("color_o3");
							ll_o3.setBackgroundColor(Color.parseColor(color_o3));
							//二氧化硫
							String so2 = obj.getString("so2");
							tv_so2.setText(so2);
							String color_so2 = obj.getString("color_so2");
							ll_so2.setBackgroundColor(Color.parseColor(color_so2));
							//二氧化氮
							String no2 = obj.getString("no2");
							tv_no2.setText(no2);
							String color_no2 = obj.getString("color_no2");
							ll_no2.setBackgroundColor(Color.parseColor(color_no2));
							//一氧化碳
							String co = obj.getString("co");
							tv_co.setText(co);
							String color_co = obj.getString("color_co");
							ll_co.setBackgroundColor(Color.parseColor(color_co));
							
							//户外指数
							String huwai = obj.getString("huwai");
							tv_huwai.setText(huwai);
							//口罩指数
							String kouzhao = obj.getString("kouzhao");
							tv_kouzhao.setText(kouzhao);
							//老人指数
							String laoren = obj.getString("laoren");
							tv_laoren.setText(laoren);
							//空气净指数
							String kongqi = obj.getString("kongqi");
							tv_kongqi.setText(kongqi);
							//开窗指数
							String kaichuang = obj.getString("kaichuang");
							tv_kaichuang.setText(kaichuang);
							
							// Stores the advice strings under the shiyi preferences so they
							// outlive this screen; commit writes synchronously on the calling
							// thread and runs once per list element.
							SharedPreferences sp = getSharedPreferences("shiyi", Context.MODE_PRIVATE);
							Editor edit = sp.edit();
							edit.putString("huwai", huwai);
							edit.putString("kouzhao", kouzhao);
							edit.putString("laoren", laoren);
							edit.putString("kongqi", kongqi);
							edit.putString("kaichuang", kaichuang);
							edit.commit();
							
						}
					} else if (result.equals("1")) {
						Toast.makeText(DetailActivity.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
					} else if (result.equals("3")) {
						Toast.makeText(DetailActivity.this, "当前城市无数据", Toast.LENGTH_SHORT).show();
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Binds every view used by the callbacks, attaches the click handlers, shows the stored city
	 * name, and loads the first fragment. The percentage and ranking texts, tiles, value texts and
	 * weather texts all have to be assigned here before either request's callback runs.
	 */
	private void initView() {
		
		//获取城市名
		SharedPreferences sp = getSharedPreferences("city_info", Context.MODE_PRIVATE);
		// An empty string is shown in the header when no city has been stored.
		String select_city = sp.getString("select_city", "");
		tv_ranking_user = (TextView) findViewById(R.id.tv_ranking_user);
		
		//得到布局参数--指数详情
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
		
		// All eleven tiles share one listener that tells them apart by view id, so a new tile
		// needs both a registration here and a case in that switch.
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
		//指数数据
		tv_pm2d5 = (TextView) findViewById(R.id.textView1);
		tv_pm10 = (TextView) findViewById(R.id.textView2);
		tv_o3 = (TextView) findViewById(R.id.textView3);
		tv_so2 = (TextView) findViewById(R.id.textView4);
		tv_no2 = (TextView) findViewById(R.id.textView5);
		tv_co = (TextView) findViewById(R.id.textView6);
		tv_huwai = (TextView) findViewById(R.id.textView7);
		tv_kouzhao = (TextView) findViewById(R.id.textView8);
		tv_laoren = (TextView) findViewById(R.id.textView9);
		tv_kongqi = (TextView) findViewById(R.id.textView10);
		tv_kaichuang = (TextView) findViewById(R.id.textView11);
		
		//得到布局参数--气象信息
		tv_qixiang = (TextView) findViewById(R.id.tv_qixiang);
		tv_wendu = (TextView) findViewById(R.id.tv_wendu);
		tv_fengxiang = (TextView) findViewById(R.id.tv_fengxiang);
		tv_fengli = (TextView) findViewById(R.id.tv_fengli);
		tv_fengsu = (TextView) findViewById(R.id.tv_fengsu);
		tv_shidu = (TextView) findViewById(R.id.tv_shidu);
		
		//显示城市名
		head_city = (TextView) findViewById(R.id.head_city);
		head_city.setText(select_city);
		//得到城市排名
		tv_ranking = (TextView) findViewById(R.id.tv_ranking);
		
		//返回
		iv_back = (ImageView) findViewById(R.id.iv_back);
		// Pressing back simply finishes the activity; nothing is saved or returned to the caller.
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Loads the same fragment that segment position 0 selects, so the content area is filled
		// before any segment is tapped.
		fm = getFragmentManager();
		ft = fm.beginTransaction();
		ft.replace(R.id.fragment_content, new MeiShiFragment());
		ft.commit();
		my_segmentControlView = (SegmentControlView) findViewById(R.id.my_segmentControlView);
		my_segmentControlView.setOnSegmentControlViewClickListener(new onSegmentControlViewClickListener() {
					
					@Override
					public void onSegmentControlViewClick(View v, int position) {
						// Begins a fresh transaction on each click, because the one held in ft has
						// already been committed.
						fm = getFragmentManager();
						ft = fm.beginTransaction();
						switch (position) {
						case 0:
							ft.replace(R.id.fragment_content, new MeiShiFragment());
							break;
						case 1:
							ft.replace(R.id.fragment_content, new MeiTianFragment());
							break;
						case 2:
							ft.replace(R.id.fragment_content, new MeiYueFragment());
							break;
						// Positions other than 0, 1 or 2 commit an empty transaction, leaving the
						// current fragment in place.
						default:
							
							break;
						}
						ft.commit();
					}
				});
	}
	
	/**
	 * Initialized when the activity object is constructed, before onCreate runs, so it is already
	 * non-null when initView registers it on the tiles.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each case builds its own help dialog with the same title, icon and button and
			// differs only in the message text.
			switch (v.getId()) {
			case R.id.ll_pm25:
				AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
				builder.setTitle("温馨提示");
				builder.setMessage("PM2.5又称细颗粒物\r\n\r\n细颗粒物指环境空气中空气动力学当量直径小于等于 2.5 微米的颗粒物。它能较长时间悬浮于空气中，其在空气中含量浓度越高，就代表空气污染越严重。");
				builder.setIcon(R.drawable.logo);
				// With cancelable off, the back key and touches outside do not close the dialog;
				// only the positive button does.
				builder.setCancelable(false);
				builder.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling from the button closes the dialog; no other action is taken
						// on acknowledgement.
						dialog.cancel();
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				break;
			case R.id.ll_pm10:
				AlertDialog.Builder builder1 = new AlertDialog.Builder(DetailActivity.this);
				builder1.setTitle("温馨提示");
				builder1.setMessage("PM10一般指可吸入颗粒物\r\n\r\n可吸入颗粒物指空气动力学当量直径≤10微米的颗粒物。它可以被人体吸入，沉积在呼吸道、肺泡等部位从而引发疾病。颗粒物的直径越小，进入呼吸道的部位越深。");
				builder1.setIcon(R.drawable.logo);
				builder1.setCancelable(false);
				builder1.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog1 = builder1.create();
				dialog1.show();
				break;
			case R.id.ll_o3:
				AlertDialog.Builder builder2 = new AlertDialog.Builder(DetailActivity.this);
				builder2.setTitle("温馨提示");
				builder2.setMessage("臭氧（O₃）又称为超氧\r\n\r\n臭氧（O₃）是氧气（O₂）的同素异形体，在常温下，它是一种有特殊臭味的淡蓝色气体。它在常温常压下，稳定性较差，可自行分解为氧气，臭氧具有青草的味道，吸入少量对人体有益，吸入过量对人体健康有一定危害（不可燃，纯净物）氧气通过电击可变为臭氧。");
				builder2.setIcon(R.drawable.logo);
				builder2.setCancelable(false);
				builder2.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog2 = builder2.create();
				dialog2.show();
				break;
			case R.id.ll_so2:
				AlertDialog.Builder builder3 = new AlertDialog.Builder(DetailActivity.this);
				builder3.setTitle("温馨提示");
				builder3.setMessage("二氧化硫（SO₂）\r\n\r\n二氧化硫（SO₂）为无色透明气体，有刺激性臭味。由于煤和石油通常都含有硫化合物，因此燃烧时会生成二氧化硫。当二氧化硫溶于水中，会形成亚硫酸（酸雨的主要成分）。");
				builder3.setIcon(R.drawable.logo);
				builder3.setCancelable(false);
				builder3.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog3 = builder3.create();
				dialog3.show();
				break;
			case R.id.ll_no2:
				AlertDialog.Builder builder4 = new AlertDialog.Builder(DetailActivity.this);
				builder4.setTitle("温馨提示");
				builder4.setMessage("二氧化氮（NO₂）\r\n\r\n二氧化氮（NO₂）是一种棕红色、高度活性的气态物质。人为产生的二氧化氮主要来自高温燃烧过程的释放，比如机动车、电厂废气的排放等。");
				builder4.setIcon(R.drawable.logo);
				builder4.setCancelable(false);
				builder4.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog4 = builder4.create();
				dialog4.show();
				break;
			case R.id.ll_co:
				AlertDialog.Builder builder5 = new AlertDialog.Builder(DetailActivity.this);
				builder5.setTitle("温馨提示");
				builder5.setMessage("一氧化碳（CO）\r\n\r\n一氧化碳是无色、无臭、无味、有毒的气体，难溶于水，熔点-199℃，沸点-191.5℃。标准状况下气体密度为l.25g/L，和空气密度（标准状况下1.293g/L）相差很小，这也是容易发生煤气中毒的因素之一。");
				builder5.setIcon(R.drawable.logo);
				builder5.setCancelable(false);
				builder5.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog5 = builder5.create();
				dialog5.show();
				break;
			case R.id.ll_huwaiyun:
				AlertDialog.Builder builder6 = new AlertDialog.Builder(DetailActivity.this);
				builder6.setTitle("温馨提示");
				builder6.setMessage("户外运动是一项在自然场地举行的一组集体项目群。");
				builder6.setIcon(R.drawable.logo);
				builder6.setCancelable(false);
				builder6.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog6 = builder6.create();
				dialog6.show();
				break;
			case R.id.ll_kouzhao:
				AlertDialog.Builder builder7 = new AlertDialog.Builder(DetailActivity.this);
				builder7.setTitle("温馨提示");
				builder7.setMessage("根据空气质量指数来提醒是否需要戴口罩。");
				builder7.setIcon(R.drawable.logo);
				builder7.setCancelable(false);
				builder7.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog7 = builder7.create();
				dialog7.show();
				break;
			case R.id.ll_laoer:
				AlertDialog.Builder builder8 = new AlertDialog.Builder(DetailActivity.this);
				builder8.setTitle("温馨提示");
				builder8.setMessage("根据空气质量指数来提醒老人与儿童是否可以出行。");
				builder8.setIcon(R.drawable.logo);
				builder8.setCancelable(false);
				builder8.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog8 = builder8.create();
				dialog8.show();
				break;
			case R.id.ll_kongqijing:
				AlertDialog.Builder builder9 = new AlertDialog.Builder(DetailActivity.this);
				builder9.setTitle("温馨提示");
				builder9.setMessage("根据空气质量指数来提醒是否需要打开空气净化器。");
				builder9.setIcon(R.drawable.logo);
				builder9.setCancelable(false);
				builder9.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog9 = builder9.create();
				dialog9.show();
				break;
			case R.id.ll_kaichuang:
				AlertDialog.Builder builder10 = new AlertDialog.Builder(DetailActivity.this);
				builder10.setTitle("温馨提示");
				builder10.setMessage("根据空气质量指数来提醒用户是否适宜打开窗子通风。");
				builder10.setIcon(R.drawable.logo);
				builder10.setCancelable(false);
				builder10.setPositiveButton("知道了!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog10 = builder10.create();
				dialog10.show();
				break;

			// Views other than the eleven registered tiles fall through here and nothing is shown.
			default:
				break;
			}
			
		}
	};
	
}
