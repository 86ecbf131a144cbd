/*
 * Shows the indoor air screen. On every resume it refreshes the login header from stored
 * preferences and loads an advertising image. It then fetches the user's display items and, only
 * when that call reports success, fetches the indoor readings that fill the list. The list field
 * is the shared model: onResume empties it, the readings callback appends one MyHouseBean per
 * measured key, and setAdapter wraps it in a new IndoorWeatherAdapter each time. A right-side
 * SlidingMenu built in initView holds account and settings entries, a row of icons switches
 * screens, and horizontal flings on the header views toggle the menu or open the city list.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.IndoorWeatherAdapter;
import cn.com.pk001.HJKAndroid.base.HJKApplication;
import cn.com.pk001.HJKAndroid.bean.MyHouseBean;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 室内
 */
public class IndoorActivity extends FragmentActivity implements
		OnItemClickListener, OnTouchListener, OnGestureListener {
	private SkinSettingManager mSettingManager;
	private ImageView popupwindow;// 点击弹出菜单
	private SlidingMenu slidingMenu;
	private ListView listView;
	/**
	 * Rows for the list view; emptied in onResume and refilled by the readings callback in
	 * initData2, and read by onItemClick by position.
	 */
	private List<MyHouseBean> list = new ArrayList<MyHouseBean>();
	private ImageView imageView_outdoor;
	private ImageView image1, image2, image3, image4, image5;

	private RelativeLayout rl_guanggao, rl;
	
	private RelativeLayout rl_mehouse;
	private RequestParams params;

	private int[] layouts = new int[] { R.id.indoorlayout, };
	private LinearLayout[] layout;

	private IndoorWeatherAdapter indoorWeatherAdapter;

	private TextView tv_city, tv_wendu, tv_qixiang, tv_fengli, tv_fengxiang,
			tv_shidu, tv_fengsu, tv_ranking_user;

	private LinearLayout ll_head;
	
	private ImageView mFamilyEntry;
	private ImageView mPkEntry;
	private TextView text_Ranking;
	

	/**
	 * Minimum horizontal travel in pixels for onFling to act; with minVelocity at 0 any nonzero
	 * horizontal speed passes the velocity test.
	 */
	private int verticalMinDistance = 20;
	private int minVelocity = 0;

	private GestureDetector gd;
	/**
	 * Holds the id last read through ToastUtil in onResume; an empty string means no user is
	 * logged in.
	 */
	private String UseId;
	/**
	 * Login state checked by the PK entry and the ranking icon; set from preferences in onCreate
	 * and overwritten with UseId on every resume.
	 */
	private String userid;
	private TextView textView,textView1,text_nick;

	private ProgressDialog dialog;
	/**
	 * Created lazily on the first showProgressDialog call and reused afterwards.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Collects the nameshort values from the display-item response; entries are only ever
	 * appended.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.activity_indoor);
		
		// Reads the stored user id, defaulting to an empty string, so the login checks have a
		// value before the first onResume.
		userid = this.getSharedPreferences("test", Context.MODE_PRIVATE)
				.getString("id", "");
		// The activity is its own gesture listener; onTouch forwards events from the header views
		// to this detector, which calls onFling.
		gd = new GestureDetector(this);
		// Must follow setContentView because it looks views up by id, and must run before
		// onResume, which writes to the header text views it assigns.
		initView();
	}

	/**
	 * Requests the user's display items. Only a result of "0" continues the chain: it rebuilds the
	 * adapter and then calls initData2 to load the readings.
	 */
	private void initData4() {
		String userid = this.getSharedPreferences("test", Context.MODE_PRIVATE)
				.getString("id", "");
		RequestParams params = new RequestParams("utf-8");
		params.addQueryStringParameter("usrid", userid);
		params.addQueryStringParameter("dptype", "0002");
		String url = "http://www.indoor-air.example/environmental/UserDisplayItemServlet";
		HttpUtils http = new HttpUtils();
		// An expiry of 0 keeps xUtils from answering this request from its HTTP cache, so each
		// resume fetches fresh data.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					String result = object.getString("result");
					// "0" is success and "1" a server error; any other result, or a malformed body
					// caught below, ends here with no message.
					if (result.equals("0")) {
						JSONArray Jarray = (JSONArray) object.get("list");
						if (Jarray.length() != 0) {
							for (int i = 0; i < Jarray.length(); i++) {
								JSONObject Jobject = (JSONObject) Jarray.get(i);
								String dptype = Jobject.getString("nameshort");
								// Appends one short name per returned item; an empty array shows a
								// toast instead but still goes on to load the readings.
								list1.add(dptype);
							}
						} else {
							Toast.makeText(IndoorActivity.this, "您好,暂无蓝溪室内监测设备,请在解决方案中购买",
									Toast.LENGTH_SHORT).show();
						}
						// At this point the list was just cleared in onResume, so the view briefly
						// shows no rows until initData2 appends the readings.
						setAdapter();
						indoorWeatherAdapter.notifyDataSetChanged();
						initData2();
					} else if (result.equals("1")) {
						Toast.makeText(IndoorActivity.this, "服务器连接异常",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	protected void onResume() {
		// The nickname shown in the header comes from the "test" preferences, while the second
		// label takes its text from the application singleton.
		String name = this.getSharedPreferences("test", Context.MODE_PRIVATE)
				.getString("nickName", "");
		UseId = ToastUtil.loadSharedPreferences(IndoorActivity.this, "id");
		userid = UseId;
		// An empty id shows the login prompt and hides both name labels; any other id shows the
		// stored names and hides the prompt.
		if ((UseId.equals(""))) {
			textView.setText("登录");
			textView.setVisibility(View.VISIBLE);
			textView1.setVisibility(View.GONE);
			text_nick.setVisibility(View.GONE);
		} else if (!(UseId.equals(""))) {
			textView1.setText(name);
			text_nick.setText(HJKApplication.getInstance().getNickanme());
			textView1.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			text_nick.setVisibility(View.VISIBLE);
		}
		// The list is emptied before new requests start so rows from an earlier resume are not
		// shown twice; the notify pushes the empty list to an existing adapter.
		initData3();
		list.clear();
		if (indoorWeatherAdapter != null)
			indoorWeatherAdapter.notifyDataSetChanged();
		initData4();
		super.onResume();
	}

	/***
	 * 显示进度条
	 * 
	 * @param title
	 *            标题
	 * @param msg
	 *            信息
	 */
	public void showProgressDialog(String title, String msg) {
		// The first call creates and shows the dialog; later calls update the title and message
		// only while it is showing, so reopening a hidden dialog keeps its old text.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, title, msg, true, false);
		} else if (progressDialog.isShowing()) {
			progressDialog.setTitle(title);
			progressDialog.setMessage(msg);
		}
		progressDialog.show();
	}

	/***
	 * 隐藏
	 */
	public void hideProgressDialog() {
		// Safe to call when no dialog was ever created.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Fetches the advertising image and sets it as the banner background; any result other than
	 * "0" or "1" is ignored.
	 */
	private void initData3() {
		final String url = "http://www.indoor-air.example/environmental/ADImgUrlServlet";
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					String result = object.getString("result");
					if (result.equals("0")) {
						String picture = object.getString("img");

						RelativeLayout rl_guanggao = (RelativeLayout) findViewById(R.id.rl_guanggao);
						object.getString("url");
						BitmapUtils bitmapUtils = new BitmapUtils(
								IndoorActivity.this);
						// BitmapUtils loads the image from the returned "img" URL and displays it
						// in the banner view.
						bitmapUtils.display(rl_guanggao, picture);
					} else if (result.equals("1")) {
						Toast.makeText(IndoorActivity.this, "服务器连接异常",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Loads the indoor readings, the ranking and the family image for the stored user, then
	 * rebuilds the adapter; it is called only from initData4's success path.
	 */
	private void initData2() {
		String userid = this.getSharedPreferences("test", Context.MODE_PRIVATE)
				.getString("id", "");
		// Replaces the params field with a new request object on every call.
		params = new RequestParams("utf-8");
		params.addQueryStringParameter("usrid", userid);
		String url = "http://www.indoor-air.example/environmental/IndoorFollowServlet";
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject object = new JSONObject(arg0.result);
					String result = object.getString("result");
					if (result.equals("0")) {
						String sort = object.getString("sort");
						text_Ranking.setText(sort);
						tv_ranking_user = (TextView) findViewById(R.id.tv_ranking_user);

						String ranking = sort;
						// The ranking must be an integer string. Worked example with the fixed
						// divisor 369: sort "1" gives (369-1+1)/369 = 1.0 and shows 100%; sort
						// "100" gives 270/369 ≈ 0.73 and shows 73%.
						float count = Integer.parseInt(ranking);

						float countef = 369.0F;

						float number = countef - count + 1;
						float percentage = (number / countef);
						// The cast to int truncates, so 0.7317 becomes 73, not 74.
						int i = (int) (percentage * 100);
						tv_ranking_user.setText("打败全国" + i + "%用户");

						String picture = object.getString("picture");
						mFamilyEntry = (ImageView) findViewById(R.id.myfamily_entry);
						BitmapUtils bitmapUtils = new BitmapUtils(
								IndoorActivity.this);
						bitmapUtils.display(mFamilyEntry, picture);

						// Each entry names its measurement in "key" and holds three readings in
						// fields named from that key plus "_1", "_2" and "_3", each with a
						// matching date_N field.
						JSONArray city_array = (JSONArray) object.get("list");
						if (city_array.length() != 0) {
							for (int i1 = 0; i1 < city_array.length(); i1++) {
								JSONObject citys = (JSONObject) city_array
										.get(i1);
								String key = citys.getString("key");
								String date_1 = citys.getString("date_1");
								// Empty strings become "0" so the values below always hold a
								// number string and Float.valueOf can parse the readings.
								if (date_1.equals("")) {
									date_1 = "0";
								}
								String date_2 = citys.getString("date_2");
								if (date_2.equals("")) {
									date_2 = "0";
								}
								String date_3 = citys.getString("date_3");
								if (date_3.equals("")) {
									date_3 = "0";
								}

								// The field name is built from the raw key, for example "CO2"
								// reads "CO2_1", so this lookup must happen before the key is
								// replaced with its display label below.
								String key_1 = citys.getString(key + "_1");
								if (key_1.equals("")) {
									key_1 = "0";
								}
								String key_2 = citys.getString(key + "_2");
								if (key_2.equals("")) {
									key_2 = "0";
								}
								String key_3 = citys.getString(key + "_3");
								if (key_3.equals("")) {
									key_3 = "0";
								}
								Float point_1 = Float.valueOf(key_1);
								Float point_2 = Float.valueOf(key_2);
								Float point_3 = Float.valueOf(key_3);

								// Maps known measurement codes to display labels; an unknown code
								// stays as returned.
								if (key.equals("TEMP")) {
									key = "温度";
								} else if (key.equals("HR")) {
									key = "湿度";
								} else if (key.equals("CO2")) {
									key = "二氧化碳";
								} else if (key.equals("HCHO")) {
									key = "甲醛";
								} else if (key.equals("PM25")) {
									key = "PM2.5";
								} else if (key.equals("PM10")) {
									key = "PM10";
								} else if (key.equals("TV")) {
									key = "总挥发有机物";
								} else if (key.equals("LM")) {
									key = "光照";
								} else if (key.equals("NI")) {
									key = "噪音";
								}

								// Values are passed in reverse order, reading 3 first and reading
								// 1 last, matching the constructor's parameter order.
								MyHouseBean indoorInfo = new MyHouseBean(key,
										key_3, key_2, key_1, point_3, point_2,
										point_1, date_3, date_2, date_1);
								list.add(indoorInfo);
							}
						} else {
							Toast.makeText(IndoorActivity.this,
									"您好,暂无蓝溪室内监测设备,请购买",
									Toast.LENGTH_SHORT).show();
						}
						// A new adapter is built over the full list after every entry has been
						// appended.
						setAdapter();
					} else if (result.equals("1")) {
						// Result "1" offers to open MineLuActivity for device setup; the dialog
						// can be closed only with its buttons, not with back.
						Builder builder = new AlertDialog.Builder(
								IndoorActivity.this);
						builder.setTitle("温馨提示");
						builder.setMessage("请将您购买的设备，进行一键配置");
						builder.setIcon(R.drawable.logo);
						builder.setCancelable(false);
						builder.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												IndoorActivity.this,
												MineLuActivity.class);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.create().show();
					} else if (result.equals("2")) {
						Toast.makeText(IndoorActivity.this, "请检查当前设备是否连接正常",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化控件
	 */

	private void initView() {
		// Making the view long-clickable lets it claim the touch stream, so the MOVE and UP events
		// of a swipe keep reaching onTouch and the fling can be detected.
		ll_head = (LinearLayout) findViewById(R.id.ll_head);
		ll_head.setOnTouchListener(this);
		ll_head.setLongClickable(true);

		rl = (RelativeLayout) findViewById(R.id.rl);
		rl.setOnTouchListener(this);
		rl.setLongClickable(true);
		
		rl_mehouse = (RelativeLayout) findViewById(R.id.rl_mehouse);
		text_Ranking = (TextView) findViewById(R.id.text_Ranking);
		mFamilyEntry = (ImageView) findViewById(R.id.myfamily_entry);

		tv_city = (TextView) findViewById(R.id.city);
		tv_city.setText("我家");
		listView = (ListView) findViewById(R.id.listView);
		// A transparent selector removes the default highlight on pressed rows.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(this);
		
		this.mPkEntry = (ImageView) findViewById(R.id.pk_entry);
		this.mPkEntry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the login screen when no user id is stored, otherwise the PK screen; the
				// same rule is used by the ranking icon.
				if (userid == null || userid.equals("")) {
					Intent intent = new Intent(IndoorActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(IndoorActivity.this,
							PkActivity.class);
					startActivity(intent);
				}
			}
		});
		imageView_outdoor = (ImageView) findViewById(R.id.imageView_outdoor);
		// Shares the icon-row listener, where this view leads to MainActivity and ends this
		// activity.
		imageView_outdoor.setOnClickListener(onClickListener);

		rl_guanggao = (RelativeLayout) findViewById(R.id.rl_guanggao);
		rl_guanggao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IndoorActivity.this,
						TuiJianActivity.class);
				startActivity(intent);
			}
		});

		ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only hides the banner for this instance; the next initData3 call still loads its
				// image into it.
				rl_guanggao.setVisibility(View.GONE);
			}
		});

		popupwindow = (ImageView) findViewById(R.id.image_popupwindow);
		popupwindow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggling is the main way to open the menu, because touch mode above is set to
				// none below.
				slidingMenu.toggle();
			}
		});

		// 配置slidingMenu
		slidingMenu = new SlidingMenu(this);
		// With no touch mode above, swiping the content does not drag the menu; it opens only
		// through toggle calls from the button, menu key or fling.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setShadowDrawable(R.drawable.shadow_right);
		slidingMenu.setShadowWidth(30);
		slidingMenu.setBehindOffset(80);
		slidingMenu.setMode(SlidingMenu.RIGHT);
		// This resource offset is applied after the fixed 80 pixels, so it is the value that stays
		// in effect.
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// Attaching with SLIDING_CONTENT slides only the content area under the title.
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.fragment_menuu);
		// Menu views can be found through the activity only after the menu layout has been
		// attached and set above, so these lookups must follow that setup.
		this.findViewById(R.id.layoutLo1).setOnClickListener(listener);

		textView = (TextView) findViewById(R.id.text_Log_register);
		
		textView1 = (TextView) findViewById(R.id.text_Log_register1);// header
		text_nick = (TextView) findViewById(R.id.text_nick);
		// 退出当前登录
		textView1.setOnClickListener(listener);

		findViewById(R.id.layout22).setOnClickListener(listener);
		findViewById(R.id.layoutHomePageTo).setOnClickListener(listener);
		findViewById(R.id.layoutControlList).setOnClickListener(listener);
		findViewById(R.id.layoutPersonalSettings).setOnClickListener(listener);
		findViewById(R.id.layoutExit).setOnClickListener(listener);
		findViewById(R.id.layoutContro).setOnClickListener(listener);
		
		findViewById(R.id.layoutabout).setOnClickListener(listener);
		findViewById(R.id.layoutDevice).setOnClickListener(listener);

		tv_wendu = (TextView) findViewById(R.id.tv_wendu);
		tv_qixiang = (TextView) findViewById(R.id.tv_qixiang);
		tv_fengli = (TextView) findViewById(R.id.tv_fengli);
		tv_fengxiang = (TextView) findViewById(R.id.tv_fengxiang);
		tv_shidu = (TextView) findViewById(R.id.tv_shidu);
		tv_fengsu = (TextView) findViewById(R.id.tv_fengsu);

		// Shows weather values cached in "info_indoor" preferences; missing values default to
		// empty, so the temperature line reads just the label and unit.
		SharedPreferences spin = this.getSharedPreferences("info_indoor",
				Context.MODE_PRIVATE);
		String qixiang = spin.getString("qixiang", "");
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

		// All five icons share one listener that switches on the view id.
		image1 = (ImageView) findViewById(R.id.image1);
		image1.setOnClickListener(onClickListener);
		image2 = (ImageView) findViewById(R.id.image2);
		image2.setOnClickListener(onClickListener);
		image3 = (ImageView) findViewById(R.id.image3);
		image3.setOnClickListener(onClickListener);
		image4 = (ImageView) findViewById(R.id.image4);
		image4.setOnClickListener(onClickListener);
		image5 = (ImageView) findViewById(R.id.image5);
		image5.setOnClickListener(onClickListener);

	}

	/**
	 * Writes empty values for the id and nickname through the same helper that onResume reads the
	 * id with, then switches the header to the login prompt.
	 */
	private void ClearUserInfo() {
		ToastUtil.saveSharedPreferences(this, "id", "");
		ToastUtil.saveSharedPreferences(this, "nickname", "");
		textView.setVisibility(View.VISIBLE);
		textView1.setVisibility(View.GONE);
		textView.setText("登录");
	}

	/**
	 * 监听
	 */
	OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Both the outdoor image and the first icon open MainActivity and finish this
			// activity, so back does not return here.
			case R.id.imageView_outdoor:
				Intent intent = new Intent(IndoorActivity.this,
						MainActivity.class);
				startActivity(intent);
				IndoorActivity.this.finish();
				break;
			case R.id.image1:// 户外
				Intent intent1 = new Intent(IndoorActivity.this,
						MainActivity.class);
				startActivity(intent1);
				IndoorActivity.this.finish();
				break;
			// Opens the login screen when no user id is stored, otherwise the PK screen.
			case R.id.image2:// 排行
				if (userid == null || userid.equals("")) {
					Intent intent2 = new Intent(IndoorActivity.this,
							LoginActivity.class);
					startActivity(intent2);
				} else {
					Intent intent2 = new Intent(IndoorActivity.this,
							PkActivity.class);
					startActivity(intent2);
				}
				break;
			case R.id.image3:// 我
				Intent intent3 = new Intent(IndoorActivity.this,
						MineHouseActivity.class);
				startActivity(intent3);
				break;
			case R.id.image4:// 方案
				Intent intent4 = new Intent(IndoorActivity.this,
						InSolutionActivity.class);
				startActivity(intent4);
				break;
			case R.id.image5:// 治理
				Intent intent5 = new Intent(IndoorActivity.this,
						InGovernActivity.class);
				startActivity(intent5);
				break;
			}
		}
	};

	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each menu entry first toggles the menu shut, then starts its screen with a slide-in
			// animation.
			case R.id.layoutLo1:
				slidingMenu.toggle();
				Intent inte = new Intent(IndoorActivity.this,
						LoginActivity.class);
				startActivity(inte);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			// Asks before logging out; confirming closes the menu, clears the stored user data and
			// opens the login screen, while cancelling only closes the menu.
			case R.id.text_Log_register1:
				Builder builder = new AlertDialog.Builder(IndoorActivity.this);
				builder.setMessage("退出当前登录");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								slidingMenu.toggle();
								ClearUserInfo();
								dialog.dismiss();
								Intent intents = new Intent(
										IndoorActivity.this, LoginActivity.class);
								startActivity(intents);
							}
						});
				builder.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								slidingMenu.toggle();
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			case R.id.layout22:
				slidingMenu.toggle();
				Intent in = new Intent(IndoorActivity.this,
						MobilePhoneRegisteredActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutSolution:
				slidingMenu.toggle();
				Toast.makeText(IndoorActivity.this, "正在开发中..", Toast.LENGTH_SHORT)
						.show();
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutShopping:
				slidingMenu.toggle();
				Toast.makeText(IndoorActivity.this, "正在开发中..", Toast.LENGTH_SHORT)
						.show();
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutOrder:
				slidingMenu.toggle();
				Toast.makeText(IndoorActivity.this, "正在开发中..", Toast.LENGTH_SHORT)
						.show();
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutHomePageTo:
				slidingMenu.toggle();
				Intent in1 = new Intent(IndoorActivity.this,
						TheHomePageToCustomizeActivity1.class);
				startActivity(in1);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutPersonalSettings:
				slidingMenu.toggle();
				Intent in2 = new Intent(IndoorActivity.this,
						DeviceListActivity.class);
				startActivity(in2);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutControlList:
				slidingMenu.toggle();
				Intent in3 = new Intent(IndoorActivity.this,
						ControListActivity.class);
				startActivity(in3);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutExit:
				slidingMenu.toggle();
				Intent in4 = new Intent(IndoorActivity.this,
						ForgotPasswordActivity.class);
				startActivity(in4);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutContro:
				slidingMenu.toggle();
				// 设置
				Intent i = new Intent(IndoorActivity.this,
						PersonalSettingsActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutDevice:
				slidingMenu.toggle();
				Intent i1 = new Intent(IndoorActivity.this,
						SetBackgroundActivity.class);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutabout:
				slidingMenu.toggle();
				Intent i2 = new Intent(IndoorActivity.this,
						AboutInfoActivity.class);
				startActivity(i2);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open menu and only leaves the activity when the content is already
		// showing.
		if (slidingMenu != null && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		// The hardware menu key toggles the sliding menu and is consumed; every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			slidingMenu.toggle();
			return true;
		} else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}

	private void setCurrentPage(int arg0) {
		// 第一页禁止手势划出菜单，其他页全屏可划
		if (arg0 == 0) {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		} else {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}
	}

	private void setAdapter() {
		// A new adapter is created on every call and passes the activity's list, so later changes
		// need a notify or another call here to appear.
		indoorWeatherAdapter = new IndoorWeatherAdapter(list, IndoorActivity.this);
		indoorWeatherAdapter.notifyDataSetChanged();
		listView.setAdapter(indoorWeatherAdapter);
	}

	/**
	 * 点击表格单项监听
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The position indexes the list field directly, which is the list passed to the adapter.
		MyHouseBean indoorInfo = list.get(arg2);
		
		SharedPreferences sp = this.getSharedPreferences(
				"city_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.commit();
		
		Intent intent1 = new Intent(IndoorActivity.this,IndoorDetailActivity.class);
		startActivity(intent1);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A right-to-left swipe toggles the menu, for example from x=300 to x=250 travels 50
		// pixels, which is more than 20; a left-to-right swipe over 20 pixels opens the city list.
		if ((e1.getX() - e2.getX()) > verticalMinDistance
				&& Math.abs(velocityX) > minVelocity) {
			slidingMenu.toggle();
		} else if ((e2.getX() - e1.getX()) > verticalMinDistance
				&& Math.abs(velocityX) > minVelocity) {
			Intent intent = new Intent(IndoorActivity.this,
					CityListActivity.class);

			Bundle bundle = new Bundle();
			// The city list receives "cid" set to "1" through the bundle.
			bundle.putString("cid", "1");

			intent.putExtras(bundle);

			startActivity(intent);
			overridePendingTransition(R.anim.push_left_out, R.anim.push_left_in);
		}
		// Always returns false, so the fling is never reported as consumed.
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the detector's result; on a press that result is false, so the view's own
		// long-clickable handling takes the event and keeps the rest of the gesture flowing here.
		return gd.onTouchEvent(event);
	}

}
