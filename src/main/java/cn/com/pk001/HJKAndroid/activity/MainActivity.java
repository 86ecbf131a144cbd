/*
 * Home screen that fills itself from several asynchronous HTTP GETs and routes the user to other
 * screens, sending most routes to LoginActivity when the "id" entry in the "test" preferences is
 * blank. onResume fires four requests without waiting on any of them. initData1 fills the weather
 * and ranking labels, initData3 loads the banner image and initData fetches the room list that
 * sets roomseted. initData4 loads the followed item names into list2 and, on success, chains into
 * initData2, which turns per-city readings into DataBean rows in list for the grid. All callbacks
 * write shared fields (list, list2, params, roomseted) and views, and nothing orders them beyond
 * the initData4 then initData2 chain. Touches on ll_head and rl go to a GestureDetector, whose
 * onFling opens the right-hand SlidingMenu or the city list.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.WeatherAdapter;
import cn.com.pk001.HJKAndroid.base.HJKApplication;
import cn.com.pk001.HJKAndroid.bean.DataBean;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.LocationClient;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own grid item listener, touch listener and gesture listener, so the grid, the header
 * touch areas and the GestureDetector all call back into this instance.
 */
public class MainActivity extends FragmentActivity implements
		OnItemClickListener, OnTouchListener, OnGestureListener {
	/**
	 * Rows shown by the grid, three per city. onResume clears it and initData2 appends to it, and
	 * onItemClick indexes it by grid position, so adapter and list must stay the same object.
	 */
	private List<DataBean> list = new ArrayList<DataBean>();
	/**
	 * Shared query builder that initData1 and initData2 each replace with a fresh instance before
	 * adding their own parameters.
	 */
	private RequestParams params;
	Bitmap bitmap = null;
	private WeatherAdapter weatherAdapter;
	private ProgressDialog dialog;
	private TextView textView;
	private TextView textView1;
	private SharedPreferences sp;
	private TextView mCharAdd;
	private TextView mCity;
	private TextView mTextRanking;// 环境侠排名
	/**
	 * Room array from the last successful initData response; only its length is read, to set
	 * roomseted.
	 */
	private JSONArray jsonArray;
	private ImageView mFamilyEntry;// 跳转到家侠的图片
	/**
	 * Written by onFling from the "test" preferences each time a right swipe is handled.
	 */
	private String userid;
	/**
	 * Login type read from preferences when logout is confirmed; it picks which third-party
	 * account is removed.
	 */
	private String Type;
	
	/**
	 * Logged-in id read on every resume; blank means logged out and decides which header label is
	 * shown.
	 */
	private String UseId;
	private String phone;
	private TextView tv_ranking_user;
	private TextView tv_wendu, tv_qixiang, tv_fengli, tv_fengxiang, tv_shidu,
			tv_fengsu;
	private RelativeLayout rl, rl_guanggao;
	/**
	 * True once initData has seen a non-empty room list. The family entry click reads it before
	 * the request that click starts can answer, so the click uses the result of an earlier
	 * request.
	 */
	private boolean roomseted = false;
	
	private ProgressDialog progressDialog;
	
	//设置布局
	private LinearLayout ll_head;
	/**
	 * Filled in onResume from layouts, one entry per id, and handed to SkinSettingManager.
	 */
	private LinearLayout[] layout;
	//活动按钮
	private ImageView iv_close;

	
	private ImageView image1,image2,image3,image4,image5;	//5个图标点击控制
	private ImageView imageView_indoor;
	private TextView textView_tianqi;
	private TextView textView_wendu;
	private TextView textView_fengxiang;
	/**
	 * Short names of the items the user follows, from initData4. When it is non-empty, initData2
	 * reads indexes 0, 1 and 2, so the server must return at least three entries.
	 */
	private ArrayList<String> list2 = new ArrayList<String>();
	private SlidingMenu slidingMenu;// 侧滑栏
	private ImageView mButton;
	private GridView girdView;
	private SkinSettingManager mSettingManager;
	private GestureDetector gd;
	private ImageView roast;//跳转到LbsSDKActivity的按钮
	/**
	 * View ids that SkinSettingManager restyles on each resume; adding an id here adds another
	 * skinned layout.
	 */
	private int[] layouts = { R.id.mylayout };
	/**
	 * Minimum horizontal travel in pixels for onFling to count a swipe. For example, a fling from
	 * x=300 to x=270 moves 30, which is more than 20, so it counts.
	 */
	private int verticalMinDistance = 20;
	/**
	 * With zero, any fling whose horizontal velocity is not exactly zero passes the speed test.
	 */
	private int minVelocity = 0;
	
	private TextView text_nick;

	//地图定位
	private LocationClient mLocClient;
	
	/**
	 * Handles the rows of the sliding menu. Every case first toggles the menu so it is closed
	 * behind the screen being opened.
	 */
	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// Login row: after starting LoginActivity this activity finishes, so Back from login
			// does not return here.
			case R.id.layoutLo1:
				slidingMenu.toggle();
				Intent intent1 = new Intent(MainActivity.this,
						LoginActivity.class);
				startActivity(intent1);
				MainActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			// Logout row: nothing is cleared until the user confirms in the dialog.
			case R.id.text_Log_register1:
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainActivity.this);
				builder.setMessage("退出当前登录");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								slidingMenu.toggle();
								// Type "03" takes the Sina Weibo branch, "02" the QQ branch and
								// "01" the WeChat branch. Any other value only clears the locally
								// saved id and nickname.
								Type = ToastUtil.loadSharedPreferences(MainActivity.this, "type");
								if (Type.equals("03")) {
									// 获取微博平台（授权）
									Platform sinaWeiboLogin = ShareSDK
											.getPlatform(MainActivity.this,
													SinaWeibo.NAME);
									// The account and its authorize cookie are dropped only when
									// the platform currently holds a valid authorization. The
									// local info is cleared either way.
									if (sinaWeiboLogin.isValid()) {
										sinaWeiboLogin.removeAccount(true);
										ShareSDK.removeCookieOnAuthorize(true);
									}
									ClearUserInfoWeibo();
								}else if (Type.equals("02")) {
									// 获取QQ平台（授权）
									Platform QQLogin = ShareSDK
											.getPlatform(MainActivity.this,
													QQ.NAME);
									if (QQLogin.isValid()) {
										QQLogin.removeAccount(true);
										ShareSDK.removeCookieOnAuthorize(true);
									}
									ClearUserInfoQQ();
								} else if (Type.equals("01")) {
									// 获取微信平台（授权）
									Platform weiXinLogin = ShareSDK.getPlatform(
											MainActivity.this, Wechat.NAME);
									if (weiXinLogin.isValid()) {
										weiXinLogin.removeAccount(true);
										ShareSDK.removeCookieOnAuthorize(true);
									}
									ClearUserInfoWeiXin();
								} else {
									ClearUserInfo();
								}
								// After clearing, LoginActivity is opened but this activity stays
								// alive, and the nickname label is hidden here because onResume
								// would otherwise show it until it runs again.
								dialog.dismiss();
								Intent intents = new Intent(MainActivity.this,
										LoginActivity.class);
								startActivity(intents);
								text_nick.setVisibility(View.GONE);
							}
						});
				builder.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancel only closes the menu and the dialog; no preference is
								// touched.
								slidingMenu.toggle();
								dialog.dismiss();
							}
						});
				builder.create().show();
				break;
			// Registration opens without a login check, unlike most other rows.
			case R.id.layout22:
				slidingMenu.toggle();
				Intent intent2 = new Intent(MainActivity.this,
						MobilePhoneRegisteredActivity.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			// This row and the next two only close the menu and show a short toast; no screen is
			// started.
			case R.id.layoutSolution:
				slidingMenu.toggle();
				Toast.makeText(MainActivity.this, "正在开发中..", Toast.LENGTH_SHORT)
						.show();
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutShopping:
				slidingMenu.toggle();
				Toast.makeText(MainActivity.this, "正在开发中..", Toast.LENGTH_SHORT)
						.show();
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutOrder:
				slidingMenu.toggle();
				Toast.makeText(MainActivity.this, "正在开发中..", Toast.LENGTH_SHORT)
						.show();
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			// Login gate used by this and the following rows: a blank "id" in the "test"
			// preferences sends the user to LoginActivity instead of the target. For example, id
			// "" opens LoginActivity, while id "42" opens the customize screen.
			case R.id.layoutHomePageTo:
				slidingMenu.toggle();
				SharedPreferences spreferences = getSharedPreferences("test",
						MODE_PRIVATE);
				String userid = spreferences.getString("id", "");
				
				if (userid!=null && !userid.equals("")) {
					Intent intent5 = new Intent(MainActivity.this,
							TheHomePageToCustomizeActivity1.class);
					startActivity(intent5);
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutPersonalSettings:
				slidingMenu.toggle();
				SharedPreferences spreferenc = getSharedPreferences("test",
						MODE_PRIVATE);
				String userid1 = spreferenc.getString("id", "");
				if (userid1!=null && !userid1.equals("")) {
					Intent intent7 = new Intent(MainActivity.this,
							DeviceListActivity.class);
					startActivity(intent7);
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutControlList:
				slidingMenu.toggle();
				SharedPreferences spreference = getSharedPreferences("test",
						MODE_PRIVATE);
				String userid2 = spreference.getString("id", "");
				if (userid2!=null && !userid2.equals("")) {
					Intent intent6 = new Intent(MainActivity.this,
							ControListActivity.class);
					startActivity(intent6);
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutExit:
				slidingMenu.toggle();
				SharedPreferences spreferen = getSharedPreferences("test",
						MODE_PRIVATE);
				String userid3 = spreferen.getString("id", "");
				if (userid3!=null && !userid3.equals("")) {
					Intent intent8 = new Intent(MainActivity.this,
							ForgotPasswordActivity.class);
					startActivity(intent8);
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			// Besides the login gate, this row passes the city label text as the "city" extra, so
			// the settings screen sees whatever initView or onResume last put there.
			case R.id.layoutContro:
				slidingMenu.toggle();
				SharedPreferences sprefere = getSharedPreferences("test",
						MODE_PRIVATE);
				String userid4 = sprefere.getString("id", "");
				if (userid4!=null && !userid4.equals("")) {
					Intent intent9 = new Intent(MainActivity.this,
							PersonalSettingsActivity.class);
						intent9.putExtra("city", mCity.getText());
					startActivity(intent9);
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			case R.id.layoutguanyu:
				slidingMenu.toggle();
				Intent intent11 = new Intent(MainActivity.this,
						AboutInfoActivity.class);
				startActivity(intent11);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			// Opens the background setting screen without a login check; the skin it saves is
			// reapplied by onResume on return.
			case R.id.layoutDevice:
				slidingMenu.toggle();
				Intent intent10 = new Intent(MainActivity.this,
						SetBackgroundActivity.class);
				startActivity(intent10);
				overridePendingTransition(R.anim.slide_in_from_left,
						R.anim.slide_in_from_left);
				break;
			}
		}
	};

	/**
	 * 点击事件监听器.
	 */
	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Handles the home screen controls. Cases that open a feature screen and then call
			// finish() remove this screen from the back stack.
			switch (view.getId()) {
			// Unlike the other cases, this reads "id" through ToastUtil rather than the "test"
			// file directly. The current city label goes along in the bundle as "city".
			case R.id.city:
				String userid = ToastUtil
						.loadSharedPreferences(MainActivity.this, "id");
				if (userid!=null && !userid.equals("")) {
					Intent intent = new Intent(MainActivity.this,
							CityListActivity.class);
					// 点击所在城市的位置时把在首页获取的当前城市传到地区选择的页面
					Bundle bundle = new Bundle();
					bundle.putString("city", mCity.getText().toString());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.text_Ranking:
				startActivity(new Intent(MainActivity.this,
						RanklistActivity1.class));
				break;
			// initData(usrid) starts a fresh room query, but the branch below reads roomseted at
			// once, so the choice between MyFamily and MyFamilyActivity rests on the previous
			// response. On the first tap after launch it is false unless an onResume query has
			// already answered.
			case R.id.myfamily_entry:
				SharedPreferences spreferences = getSharedPreferences(
						"test", MODE_PRIVATE);
				String usrid = spreferences.getString("id", "");
				phone = spreferences.getString("username", "");
				initData(usrid);
				// getString with default "" never returns null here, so usrid can be compared
				// directly.
				if (usrid.equals("")) {
					startActivity(new Intent(MainActivity.this,
							LoginActivity.class));
				} else if (!usrid.equals("")) {
					if (roomseted) {
						startActivity(new Intent(MainActivity.this,
								MyFamily.class));
					} else {
						startActivity(new Intent(MainActivity.this,
								MyFamilyActivity.class));
					}
				}
				break;
			// Indoor screen for logged-in users; this activity finishes, so the return path
			// depends on IndoorActivity's own navigation.
			case R.id.image1:
				SharedPreferences spreference = getSharedPreferences("test",
						MODE_PRIVATE);
				String usrid1 = spreference.getString("id", "");
				if (usrid1!=null && !usrid1.equals("")) {
					startActivity(new Intent(MainActivity.this,
							IndoorActivity.class));
					finish();
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.image2:
				SharedPreferences sp2 = getSharedPreferences("test",
						MODE_PRIVATE);
				String userid2 = sp2.getString("id", "");
				if (userid2!=null && !userid2.equals("")) {
					startActivity(new Intent(MainActivity.this,LbsSDKActivity.class));
					finish();
				}else{
					startActivity(new Intent(MainActivity.this,
							LoginActivity.class));
				}
				break;
			// Also refreshes the room query, but the target is MineHouseActivity whatever
			// roomseted holds.
			case R.id.image3:
				SharedPreferences spreferences1 = getSharedPreferences(
						"test", MODE_PRIVATE);
				String usrid3 = spreferences1.getString("id", "");
				phone = spreferences1.getString("username", "");
				initData(usrid3);
				if (usrid3.equals("")) {
					startActivity(new Intent(MainActivity.this,
							LoginActivity.class));
				} else if (!usrid3.equals("")) {
					startActivity(new Intent(MainActivity.this,
							MineHouseActivity.class));
				}
				break;
			case R.id.image4:
				SharedPreferences spreference4 = getSharedPreferences("test",
						MODE_PRIVATE);
				String usrid4 = spreference4.getString("id", "");
				if (usrid4!=null && !usrid4.equals("")) {
					startActivity(new Intent(MainActivity.this,
							SolutionActivity.class));
					finish();
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.image5:
				SharedPreferences spreference5 = getSharedPreferences("test",
						MODE_PRIVATE);
				String usrid5 = spreference5.getString("id", "");
				if (usrid5!=null && !usrid5.equals("")) {
					startActivity(new Intent(MainActivity.this,
							GovernActivity.class));
					finish();
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				break;
			// Tapping the banner opens the recommendation screen; iv_close hides the banner
			// instead.
			case R.id.rl_guanggao:
				startActivity(new Intent(MainActivity.this,TuiJianActivity.class));
				break;
			case R.id.image_popupwind:
				slidingMenu.toggle();
				break;
			// Same route as image2: the location screen for logged-in users, with this activity
			// finished.
			case R.id.roast:
				SharedPreferences sp = getSharedPreferences("test",
						MODE_PRIVATE);
				String userid1 = sp.getString("id", "");
				if (userid1!=null && !userid1.equals("")) {
					startActivity(new Intent(MainActivity.this,LbsSDKActivity.class));
					finish();
				}else{
					startActivity(new Intent(MainActivity.this,
							LoginActivity.class));
				}
				break;
			case R.id.imageView_indoor:
				SharedPreferences spreferences2 = getSharedPreferences("test",
						MODE_PRIVATE);
				String userid3 = spreferences2.getString("id", "");
				if (userid3!=null && !userid3.equals("")) {
					startActivity(new Intent(MainActivity.this,
							IndoorActivity.class));
					finish();
				}else{
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView; requesting it afterwards
		// makes the framework throw.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		
		//下载更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		// The "info" file is read only for the saved "sort" rank shown in initView.
		sp = getSharedPreferences("info", MODE_PRIVATE);
	
		// The detector uses this activity as its listener, so onFling below receives the flings
		// from onTouch.
		gd = new GestureDetector(this);
		// Views, listeners and the sliding menu are set up once here, and all network loading
		// waits for onResume.
		initView();

	}

	/**
	 * 获取用户关注的显示项目
	 */
	private void initData4() {
		// Fetches the names of the items the user follows and then triggers initData2. The "id"
		// default here is "0", not "", and initData2 uses "0" to spot a logged-out user.
		SharedPreferences spreferences = getSharedPreferences("test",
				MODE_PRIVATE);
		String userid = spreferences.getString("id", "0");
		String sssionid = spreferences.getString("sssionid", "");
		String imei = spreferences.getString("imei", "");
		RequestParams info = new RequestParams("utf-8");
		info.addQueryStringParameter("usrid",userid);
		info.addQueryStringParameter("dptype", "0001");
		info.addQueryStringParameter("sssionid", sssionid);
		info.addQueryStringParameter("imei", imei);
		
		String url = "http://www.huanjingkong.com/environmental/UserDisplayItemServlet";
		HttpUtils mHttpUtils = new HttpUtils();
		// A cache expiry of zero stops the HTTP helper from answering this GET from its cache, so
		// each resume sees fresh data.
		mHttpUtils.configCurrentHttpCacheExpiry(0);
		mHttpUtils.send(HttpMethod.GET, url, info,new RequestCallBack<String>() {

			// On failure nothing happens: list2 stays empty, initData2 is not called, and the grid
			// keeps the rows left after onResume cleared the list.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					Log.i("MainActivity", arg0.result);
					JSONObject jsonObject = new JSONObject(arg0.result);
					String result = jsonObject.getString("result");
					// "0" means success and "1" triggers the server error toast; any other code is
					// silently ignored.
					if (result.equals("0")) {
						
						JSONArray jsonArray = (JSONArray) jsonObject.get("list");
						int length = jsonArray.length();
						// An empty follow list shows a prompt to add follows and leaves list2
						// empty, which makes initData2 fall back to AQI, PM2.5 and PM10.
						if (length!=0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject obj = (JSONObject) jsonArray.get(i);
								String nameshort = obj.getString("nameshort");
								list2.add(nameshort);
							}
							Log.i("MainActivity", ""+ list2);
						}else {
							Toast.makeText(MainActivity.this, "请添加关注", Toast.LENGTH_SHORT).show();
						}
						
						
						// Rebinds the grid at once with the current list, which is empty after
						// onResume, and initData2 rebinds it again when its rows arrive.
						setAdapter();
						weatherAdapter.notifyDataSetChanged();
						initData2(); 
						
					} else if (result.equals("1")) {
						Toast.makeText(MainActivity.this, "服务器连接异常", Toast.LENGTH_SHORT)
						.show();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		});
	}

	


	@Override
	protected void onResume() {
		// The nickname shown in textView1 comes from the "test" file, while text_nick shows the
		// one held by HJKApplication.
		String nickName = getSharedPreferences("test", MODE_PRIVATE).getString("nickName", "");
		UseId = ToastUtil.loadSharedPreferences(MainActivity.this, "id");
		if (UseId.equals("")) {
			textView.setText("登录");
			textView.setVisibility(View.VISIBLE);
			textView1.setVisibility(View.GONE);
			text_nick.setVisibility(View.GONE);
		} else if (!UseId.equals("")) {
			textView1.setText(nickName);
			text_nick.setText(HJKApplication.getInstance().getNickanme());
			
			textView1.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			text_nick.setVisibility(View.VISIBLE);
		}
		// The city label is set before initData1 because initData1 builds its query from this
		// label.
		String city = ToastUtil.loadSharedPreferences(MainActivity.this, "city");
		mCity.setText(city);
		Log.e("Main-city", city+"---"+HJKApplication.getCity());
		// The four loads below run concurrently and finish in any order; only initData2 waits,
		// because initData4 calls it.
		initData1();
		initData3();
		initData(UseId);
		// Both lists are emptied before initData4 so rows and names from the previous resume are
		// not appended twice.
		list.clear();
		list2.clear();
		initData4();
		// Skins are applied again on every resume, so settings saved while another screen was open
		// take effect on return.
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}

		super.onResume();

	}

	/**
	 * 等待页面
	 * @param title
	 * @param message
	 */
	public void showProgressDialog(String title, String message) {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(MainActivity.this, title, message, true, false);
		} else if (progressDialog.isShowing()) {
			progressDialog.setTitle(title);
			progressDialog.setMessage(message);
		}
		progressDialog.show();
	}
	/**
	 * 等待页面隐藏
	 */
	public void hideProgressDialog() {
		// Does nothing when no dialog has been created or it is already hidden.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	
	/**
	 * Loads the banner image from the ad endpoint into rl_guanggao.
	 */
	private void initData3() {
		String url = "http://www.huanjingkong.com/environmental/ADImgUrlServlet";
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.e("TAG--数据", arg0.result);
				try {
					JSONObject obj = new JSONObject(arg0.result);
					String result = obj.getString("result");
					if (result.equals("0")) {
						String picture = obj.getString("img");
						RelativeLayout rl_guanggao = (RelativeLayout) findViewById(R.id.rl_guanggao);
						// The url value is read and dropped. If the key is absent, the
						// JSONException skips the image display below.
						obj.getString("url");
						BitmapUtils bitmapUtils;
						bitmapUtils = new BitmapUtils(MainActivity.this);
						// The image URL from the response is loaded asynchronously into the banner
						// layout.
						bitmapUtils.display(rl_guanggao, picture);
					} else if (result.equals("1")) {
						Toast.makeText(MainActivity.this, "服务器连接异常",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}

	/**
	 * Loads the city ranking and weather and stores the weather strings for reuse.
	 */
	private void initData1() {
		params = new RequestParams("utf-8");
		String city = mCity.getText().toString();
		Log.e("City-Location", city);
		// A blank city label is replaced by the default Beijing before the query, so the request
		// always carries a cityname.
		if (city.equals("") && city != null) {
			city = "北京";
		}
		Log.i("main", city);
		params.addQueryStringParameter("cityname", city);

		String url = "http://www.huanjingkong.com/environmental/TotalRankingServlet";
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject obj = new JSONObject(arg0.result);
					String result = obj.getString("result");
					// On success each value goes to two views: a short form in the header and a
					// labelled form in the detail rows.
					if (result.equals("0")) {
						String aqisort = obj.getString("aqisort");
						mTextRanking.setText(aqisort);

						String qixiang = obj.getString("qixiang");
						textView_tianqi.setText(qixiang);
						tv_qixiang.setText("天气：" + qixiang);

						String wendu = obj.getString("wendu");
						textView_wendu.setText(wendu + "℃");
						tv_wendu.setText("温度：" + wendu + "℃");

						String fengxiang = obj.getString("fengxiang");
						textView_fengxiang.setText(fengxiang);
						tv_fengxiang.setText("风向：" + fengxiang);

						String fengli = obj.getString("fengli");
						tv_fengli.setText("风力：" + fengli);

						String shidu = obj.getString("shidu");
						tv_shidu.setText("湿度：" + shidu);

						String fengsu = obj.getString("fengsu");
						tv_fengsu.setText("风速：" + fengsu);

						String picture = obj.getString("picture");
						// The family entry image is replaced by the picture from this response,
						// and a later room query does not change it.
						mFamilyEntry = (ImageView) findViewById(R.id.myfamily_entry);
						BitmapUtils bitmapUtils = new BitmapUtils(MainActivity.this);
						bitmapUtils.display(mFamilyEntry,picture);

						tv_ranking_user = (TextView) findViewById(R.id.tv_ranking_user);
						// aqisort must be an integer string. The share beaten is (369 - rank + 1)
						// / 369, truncated to a whole percent. For example, rank 1 gives 369/369,
						// so 100. Rank 100 gives 270/369 ≈ 0.7317, so 73. Rank 369 gives 1/369 ≈
						// 0.0027, so 0.
						float rank = Integer.parseInt(aqisort);
						float rank2 = (369.0f - rank + 1.0f) / 369.0f;
						int rank3 = (int) (100.0f * rank2);
						tv_ranking_user.setText("打败全国" + rank3 + "%城市");
						
						
						// Saves the six weather strings to the "info_indoor" file. commit writes
						// them synchronously, on the main thread.
						SharedPreferences spin = getSharedPreferences("info_indoor", MODE_PRIVATE);
						Editor editin = spin.edit();
						
						editin.putString("qixiang", qixiang);
						editin.putString("wendu", wendu);
						editin.putString("fengxiang", fengxiang);
						editin.putString("fengli", fengli);
						editin.putString("shidu", shidu);
						editin.putString("fengsu", fengsu);
						editin.commit();
						
					} else if (result.equals("1")) {
						Toast.makeText(MainActivity.this, "服务器连接异常",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Loads the per-city readings for the followed cities and turns each city into three DataBean
	 * rows.
	 */
	private void initData2() {
		Log.i("MainActivity", ""+list2);
		SharedPreferences spreferences = getSharedPreferences("test",
				MODE_PRIVATE);
		// Final so the callback can read it; "0" is the default when no id is saved and selects
		// the fixed AQI, PM2.5 and PM10 rows.
		final String userid = spreferences.getString("id", "0");
		String sssionid = spreferences.getString("sssionid", "");
		String imei = spreferences.getString("imei", "");
	
		params = new RequestParams("utf-8");
		params.addQueryStringParameter("usrid", userid);
		params.addQueryStringParameter("sssionid", sssionid);
		params.addQueryStringParameter("imei", imei);
		params.addQueryStringParameter("flag","true");
		String url = "http://www.huanjingkong.com/environmental/OutdoorFollowServlet";
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject obj = new JSONObject(arg0.result);
					String result = obj.getString("result");
					Log.i("MainActivity", arg0.result);
					if (result.equals("0")) {
						JSONArray city_array = (JSONArray) obj.get("list");
						Log.i("MainActivity", ""+city_array+city_array.length());
                        // Each reading is parsed with Double.valueOf and then truncated by
                        // intValue. For example, "35.7" becomes 35 and "8" becomes 8, and the
                        // dates take the same path, so they must also be numeric strings.
                        for (int i = 0; i < city_array.length(); i++) {
							JSONObject object = (JSONObject) city_array.get(i);
							String city = object.getString("city");
							Log.i("MainActivity", city);
							if (!userid.equals("0")) {
								// With list2 = [A, B, C], the keys read are A_1..A_3, B_1..B_3 and
								// C_1..C_3. A city missing any of them throws JSONException and
								// stops the whole loop.
								if (list2.size()!=0) {
									String co2_1 = object.getString(list2.get(0)+"_1");
									String co2_2 = object.getString(list2.get(0)+"_2");
									String co2_3 = object.getString(list2.get(0)+"_3");
									
									String so2_1 = object.getString(list2.get(1)+"_1");
									String so2_2 = object.getString(list2.get(1)+"_2");
									String so2_3 = object.getString(list2.get(1)+"_3");
									
									String no2_1 = object.getString(list2.get(2)+"_1");
									String no2_2 = object.getString(list2.get(2)+"_2");
									String no2_3 = object.getString(list2.get(2)+"_3");
									
									String data_1 = object.getString("date_1");
									String data_2 = object.getString("date_2");
									String data_3 = object.getString("date_3");
									int cityCode = object.getInt("citycode");

									
									// Each row takes the item name, the city, three date and value
									// pairs in order 1, 2, 3, and the city code, which onItemClick
									// later writes to preferences.
									list.add(new DataBean(list2.get(0),city, Double.valueOf(data_1).intValue(),
											Double.valueOf(co2_1).intValue(),
											Double.valueOf(data_2).intValue(),
											Double.valueOf(co2_2).intValue(),
											Double.valueOf(data_3).intValue(),
											Double.valueOf(co2_3).intValue(),cityCode));
									list.add(new DataBean(list2.get(1),city, Double.valueOf(data_1).intValue(),
											Double.valueOf(so2_1).intValue(),
											Double.valueOf(data_2).intValue(),
											Double.valueOf(so2_2).intValue(),
											Double.valueOf(data_3).intValue(),
											Double.valueOf(so2_3).intValue(),cityCode));
									list.add(new DataBean(list2.get(2),city,Double.valueOf(data_1).intValue(),
											Double.valueOf(no2_1).intValue(),
											Double.valueOf(data_2).intValue(),
											Double.valueOf(no2_2).intValue(),
											Double.valueOf(data_3).intValue(),
											Double.valueOf(no2_3).intValue(),cityCode));
								} else if (list2.size()==0) {

									String pm2_5_1 = object.getString("AQI_1");
									String pm2_5_2 = object.getString("AQI_2");
									String pm2_5_3 = object.getString("AQI_3");

									String so2_1 = object.getString("PM2.5_1");
									String so2_2 = object.getString("PM2.5_2");
									String so2_3 = object.getString("PM2.5_3");

									String o3_1 = object.getString("PM10_1");
									String o3_2 = object.getString("PM10_2");
									String o3_3 = object.getString("PM10_3");

									String data_1 = object.getString("date_1");
									String data_2 = object.getString("date_2");
									String data_3 = object.getString("date_3");

									int cityCode = object.getInt("citycode");

									list.add(new DataBean("AQI", city,
											Double.valueOf(data_1).intValue(),
											Double.valueOf(pm2_5_1).intValue(),
											Double.valueOf(data_2).intValue(),
											Double.valueOf(pm2_5_2).intValue(),
											Double.valueOf(data_3).intValue(),
											Double.valueOf(pm2_5_3).intValue(),cityCode));
									list.add(new DataBean("PM2.5",
											city, Double.valueOf(data_1).intValue(),
											Double.valueOf(so2_1).intValue(),
											Double.valueOf(data_2).intValue(),
											Double.valueOf(so2_2).intValue(),
											Double.valueOf(data_3).intValue(),
											Double.valueOf(so2_3).intValue(),cityCode));
									list.add(new DataBean("PM10",
											city, Double.valueOf(data_1).intValue(),
											Double.valueOf(o3_1).intValue(),
											Double.valueOf(data_2).intValue(),
											Double.valueOf(o3_2).intValue(),
											Double.valueOf(data_3).intValue(),
											Double.valueOf(o3_3).intValue(),cityCode));

								}
							}else if (userid.equals("0")) {
								
								String pm2_5_1 = object.getString("AQI_1");
								String pm2_5_2 = object.getString("AQI_2");
								String pm2_5_3 = object.getString("AQI_3");

								String so2_1 = object.getString("PM2.5_1");
								String so2_2 = object.getString("PM2.5_2");
								String so2_3 = object.getString("PM2.5_3");

								String o3_1 = object.getString("PM10_1");
								String o3_2 = object.getString("PM10_2");
								String o3_3 = object.getString("PM10_3");

								String data_1 = object.getString("date_1");
								String data_2 = object.getString("date_2");
								String data_3 = object.getString("date_3");

								int cityCode = object.getInt("citycode");

								list.add(new DataBean("AQI", city,
										Double.valueOf(data_1).intValue(),
										Double.valueOf(pm2_5_1).intValue(),
										Double.valueOf(data_2).intValue(),
										Double.valueOf(pm2_5_2).intValue(),
										Double.valueOf(data_3).intValue(),
										Double.valueOf(pm2_5_3).intValue(),cityCode));
								list.add(new DataBean("PM2.5",
										city, Double.valueOf(data_1).intValue(),
										Double.valueOf(so2_1).intValue(),
										Double.valueOf(data_2).intValue(),
										Double.valueOf(so2_2).intValue(),
										Double.valueOf(data_3).intValue(),
										Double.valueOf(so2_3).intValue(),cityCode));
								list.add(new DataBean("PM10",
										city, Double.valueOf(data_1).intValue(),
										Double.valueOf(o3_1).intValue(),
										Double.valueOf(data_2).intValue(),
										Double.valueOf(o3_2).intValue(),
										Double.valueOf(data_3).intValue(),
										Double.valueOf(o3_3).intValue(),cityCode));
								
							}
						}
						// Rebinds the grid once, after all cities are added, rather than once per
						// city.
						setAdapter();

						
					} else if (result.equals("1")) {
						Toast.makeText(MainActivity.this, "服务器连接异常",Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A JSON error leaves list with the rows added before the failing city, but
					// setAdapter is skipped, so the grid is not rebound for them.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 设置gridview的适配器
	 */
	private void setAdapter() {
		
		// A new adapter is built on the same list object each time, so rows later appended to list
		// only appear after the next rebind or notify.
		weatherAdapter = new WeatherAdapter(list, this);
		weatherAdapter.notifyDataSetChanged();
		girdView.setAdapter(weatherAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open menu and leaves the activity only when the menu is already
		// shut.
		if (null != slidingMenu && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key opens or closes the sliding menu and is consumed, so no options
		// menu appears from it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			slidingMenu.toggle();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 根据当前页设置侧滑栏的触摸模式 */
	private void setCurrentPage(int current) {
		// Page 0 turns off swiping the menu open from the content, and any other page allows it
		// from anywhere on the screen.
		if (current == 0) {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		} else {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		// ll_head and rl send their touches to onTouch. Making them long-clickable lets them claim
		// the down event, so the rest of the gesture reaches the detector and a fling can be
		// recognised.
		ll_head = (LinearLayout) findViewById(R.id.ll_head);
		ll_head.setOnTouchListener(this);
		ll_head.setLongClickable(true);
		
		rl= (RelativeLayout) findViewById(R.id.rl);
		rl.setOnTouchListener(this);
		rl.setLongClickable(true);

		slidingMenu = new SlidingMenu(this);
		// With no touch mode above, the menu opens only by fling, the menu button or the menu key,
		// not by dragging.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setShadowDrawable(R.drawable.shadow_right);
		slidingMenu.setShadowWidth(30);
		// The fixed offset is replaced two lines later by the dimension resource, and the resource
		// value is the one kept.
		slidingMenu.setBehindOffset(80);
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// The menu slides in from the right and the activity content slides aside with it.
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.fragment_menu);

		
		textView = (TextView) findViewById(R.id.text_Log_register);
		textView1 = (TextView) findViewById(R.id.text_Log_register1);
		text_nick = (TextView) findViewById(R.id.text_nick);
		// Only the logged-in name label gets a listener here, and tapping it asks to log out.
		textView1.setOnClickListener(listener);
		
		textView_tianqi = (TextView) findViewById(R.id.textView_tianqi);
		textView_wendu = (TextView) findViewById(R.id.textView_wendu);
		textView_fengxiang = (TextView) findViewById(R.id.textView_fengxiang);

		// The menu rows come from fragment_menu; they can be found on the activity because setMenu
		// has put them into its view hierarchy.
		findViewById(R.id.layoutLo1).setOnClickListener(listener);
		findViewById(R.id.layout22).setOnClickListener(listener);

		findViewById(R.id.layoutHomePageTo).setOnClickListener(listener);
		findViewById(R.id.layoutControlList).setOnClickListener(listener);
		findViewById(R.id.layoutPersonalSettings).setOnClickListener(listener);
		findViewById(R.id.layoutExit).setOnClickListener(listener);

		findViewById(R.id.layoutContro).setOnClickListener(listener);
		findViewById(R.id.layoutguanyu).setOnClickListener(listener);
		findViewById(R.id.layoutDevice).setOnClickListener(listener);

		mFamilyEntry = (ImageView) findViewById(R.id.myfamily_entry);
		mFamilyEntry.setOnClickListener(onClickListener);
		
		imageView_indoor = (ImageView) findViewById(R.id.imageView_indoor);
		imageView_indoor.setOnClickListener(onClickListener);
		
		girdView = (GridView) findViewById(R.id.girdView);
		girdView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		girdView.setOnItemClickListener(this);

		mButton = (ImageView) findViewById(R.id.image_popupwind);
		mButton.setOnClickListener(onClickListener);

		mTextRanking = (TextView) findViewById(R.id.text_Ranking);
		mTextRanking.setOnClickListener(onClickListener);
		// Shows the last saved rank from "info" until initData1 replaces it with a fresh one.
		String rank = sp.getString("sort", "");
		mTextRanking.setText(rank);

		mCharAdd = (TextView) findViewById(R.id.city1);
		mCharAdd.setOnClickListener(onClickListener);

		mCity = (TextView) findViewById(R.id.city);
		mCity.setOnClickListener(onClickListener);
		// Starts from the saved city; onResume sets it again before each load.
		mCity.setText(ToastUtil.loadSharedPreferences(MainActivity.this,
				"city"));

		rl_guanggao = (RelativeLayout) findViewById(R.id.rl_guanggao);
		rl_guanggao.setOnClickListener(onClickListener);
		iv_close= (ImageView) findViewById(R.id.iv_close);
		// The close button hides the banner. Nothing in this class makes it visible again while
		// the activity lives.
		iv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_guanggao.setVisibility(View.GONE);
			}
		});

		
		roast = (ImageView)findViewById(R.id.roast);
		roast.setOnClickListener(onClickListener);

		tv_wendu = (TextView) findViewById(R.id.tv_wendu);
		tv_qixiang = (TextView) findViewById(R.id.tv_qixiang);
		tv_fengli = (TextView) findViewById(R.id.tv_fengli);
		tv_fengxiang = (TextView) findViewById(R.id.tv_fengxiang);
		tv_shidu = (TextView) findViewById(R.id.tv_shidu);
		tv_fengsu = (TextView) findViewById(R.id.tv_fengsu);
		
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
	 * This and the next three methods blank the saved id and nickname and switch the header back
	 * to the login label; onResume then treats the user as logged out.
	 */
	private void ClearUserInfo() {
		ToastUtil.saveSharedPreferences(MainActivity.this, "id", "");
		ToastUtil.saveSharedPreferences(MainActivity.this, "nickname", "");
		textView.setVisibility(View.VISIBLE);
		textView1.setVisibility(View.GONE);
		textView.setText("登录");
	}

	private void ClearUserInfoWeibo() {
		ToastUtil.saveSharedPreferences(MainActivity.this, "id", "");
		ToastUtil.saveSharedPreferences(MainActivity.this, "nickname", "");
		textView.setVisibility(View.VISIBLE);
		textView1.setVisibility(View.GONE);
		textView.setText("登录");
	}

	private void ClearUserInfoQQ() {
		ToastUtil.saveSharedPreferences(MainActivity.this, "id", "");
		ToastUtil.saveSharedPreferences(MainActivity.this, "nickname", "");
		textView.setVisibility(View.VISIBLE);
		textView1.setVisibility(View.GONE);
		textView.setText("登录");
	}

	private void ClearUserInfoWeiXin() {
		ToastUtil.saveSharedPreferences(MainActivity.this, "id", "");
		ToastUtil.saveSharedPreferences(MainActivity.this, "nickname", "");
		textView.setVisibility(View.VISIBLE);
		textView1.setVisibility(View.GONE);
		textView.setText("登录");
	}

	/**
	 * GridView的点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DataBean dataBean = list.get(position);
		SharedPreferences sp = getSharedPreferences("city_info",
				MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("select_city", dataBean.getCity());
		edit.putInt("select_citycode", dataBean.getCitycode());
		// commit writes the chosen city and code synchronously, so they are saved before
		// DetailActivity starts.
		edit.commit();
		Intent intent = new Intent(this, DetailActivity.class);
		startActivity(intent);
	}

	/**
	 * Queries the rooms for a user id that is appended straight into the URL. A blank id from a
	 * logged-out resume is still sent.
	 */
	private void initData(String usrid) {
		String url = "http://www.huanjingkong.com/environmental/RoomEquServlet?userid="
				+ usrid;
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				Log.e("MainActivity回传布置房间数据", arg0.result);
				try {
					JSONObject jsonObject = new JSONObject(
							arg0.result);
					String result = jsonObject.getString("result");
					if (result.equals("0")) {

						jsonArray = jsonObject.getJSONArray("list");
						// Reset before checking, so an empty list clears an earlier true. A result
						// other than "0" or a parse error leaves the previous value untouched.
						roomseted = false;
						if (jsonArray.length() > 0) {
							roomseted = true;
						}

					} else if (result.equals("1")) {

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false lets the long-clickable view take the down event, which keeps the
		// gesture stream flowing.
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
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		 // A left swipe toggles the menu. For example, starting at x=300 and ending at x=250 moves
		 // 50, more than 20, and any non-zero horizontal speed is enough.
		 if (e1.getX() - e2.getX() > verticalMinDistance  
	                && Math.abs(velocityX) > minVelocity) {// 当左滑时
				slidingMenu.toggle();
	        } else if (e2.getX() - e1.getX() > verticalMinDistance  
	                && Math.abs(velocityX) > minVelocity) {// 当右滑时
	        	// A right swipe opens the city list for logged-in users, with the current city and
	        	// a "cid" of "1", and sends logged-out users to LoginActivity.
	        	userid = getSharedPreferences("test", MODE_PRIVATE).getString("id", "");
		 		if (userid!=null && !userid.equals("")) {
		 			Intent intent = new Intent(MainActivity.this,CityListActivity.class);
					// 把在首页获取的当前城市传到地区选择的页面
					Bundle bundle = new Bundle();
					bundle.putString("city", mCity.getText().toString());
					bundle.putString("cid", 1+"");
					intent.putExtras(bundle);
				
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_out, R.anim.push_left_in);
		 		}else{
					Intent intent = new Intent(MainActivity.this,LoginActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_out,R.anim.push_left_in);
				}
	        }
		// Returns false even after handling the fling.
		return false;
	}
	
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch on ll_head or rl goes through the detector, and its return decides whether
		// the event counts as consumed.
		return gd.onTouchEvent(event);
	}
}
