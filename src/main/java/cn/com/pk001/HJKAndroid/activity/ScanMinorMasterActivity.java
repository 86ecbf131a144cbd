/*
 * Pairs a secondary unit with the main unit for the logged-in user. On create it reads the phone
 * and id from the "test" preferences and the main unit's ssid from the "zhuji" preferences. It
 * then asks the server whether the user already has rooms with equipment, and the answer sets
 * roomseted. Scanning a code through CaptureActivity yields the secondary unit's network name and
 * password. The activity joins that Wi-Fi network over WPA, shows a confirmation image and text on
 * success, and records one MachBean linking phone, main ssid and secondary id. The next button
 * opens MyFamilyNew or DecorateRoomActivity depending on roomseted.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.MachBean;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanMinorMasterActivity extends Activity {
	private ImageView mBack;
	private ImageView mNext;
	private ImageView scan_minor_master;
	private ImageView fuji1_minor;
	private TextView fujitip1;
	/**
	 * Request code for the scan; onActivityResult matches on it to recognise the scan reply.
	 */
	private final int MinorMac = 3;
	private ArrayList<MachBean> machBeans;
	private String ssid;
	private String subid;
	private String userid;
	/**
	 * Starts false and turns true only when the room query returns a non-empty list. Until that
	 * reply arrives, the next button treats the user as having no rooms.
	 */
	private boolean roomseted = false;
	private int[] layouts = new int[] { R.id.ScanMinorMaster };
	private LinearLayout[] layout;
	private String phone;
	private SkinSettingManager mSettingManager;
	private JSONArray jsonArray;

	private WifiManager wifiManager;
	private WifiConnect wc;
	boolean connected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_minor_master);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wc = new WifiConnect(wifiManager);
		initView();
		SharedPreferences sharedPreferences = getSharedPreferences("test",
				MODE_PRIVATE);
		phone = sharedPreferences.getString("username", "");
		userid = sharedPreferences.getString("id", "");
		Log.d("....phone:", phone);
		SharedPreferences zhuji = getSharedPreferences("zhuji", MODE_PRIVATE);
		ssid = zhuji.getString("ssid", "");
		// The query runs asynchronously, so roomseted may still be false if the user taps next
		// right away.
		initData(userid);
		Log.d("ScanMinorMasterActivityuserid", userid);
	}

	@Override
	protected void onResume() {
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}

		super.onResume();
	}

	private void initView() {
		mBack = (ImageView) findViewById(R.id.minor_back);
		mBack.setOnClickListener(onClick);
		scan_minor_master = (ImageView) findViewById(R.id.scan_minor_master);
		scan_minor_master.setOnClickListener(onClick);
		mNext = (ImageView) findViewById(R.id.minor_next);
		mNext.setOnClickListener(onClick);
		fuji1_minor = (ImageView) findViewById(R.id.fuji1_minor);
		fujitip1 = (TextView) findViewById(R.id.fujitip1);
	}

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.scan_minor_master:
				scanMinorManc();
				break;
			case R.id.minor_back:
				finish();
				break;
			case R.id.minor_next:
				// Users whose rooms are already set go to MyFamilyNew; all others are sent to
				// DecorateRoomActivity to lay out their rooms first.
				if (roomseted) {
					startActivity(new Intent(ScanMinorMasterActivity.this,
							MyFamilyNew.class));
				} else {
					startActivity(new Intent(ScanMinorMasterActivity.this,
							DecorateRoomActivity.class));
				}
				System.out.println("ScanMinorMasterActivity布局房间" + roomseted);
				break;
			}
		}

		private void scanMinorManc() {
			Intent intent = new Intent(ScanMinorMasterActivity.this,
					CaptureActivity.class);
			startActivityForResult(intent, MinorMac);
		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed scan leaves everything as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case MinorMac:
				// The scanned text is split on semicolons: "ABC;pw123" gives subid "ABC" and
				// password "pw123". Anything after the second part is ignored, and text with no
				// semicolon stops here.
				String[] fuji = data.getExtras().getString("result").split(";");
				if (fuji.length < 2) break;
				subid = fuji[0]; // 扫描的副机ssid
				Log.d("扫描副机页面扫出的副机ssid", subid);
				// The first part serves both as the network name to join and as the secondary id
				// to store; the cipher type is always WPA.
				connected = wc.Connect(fuji[0], fuji[1],
						WifiConnect.WifiCipherType.WIFICIPHER_WPA); // 连接副机ssid，密码，加密方式

				if (connected) { // 判断是否连接成功
					fuji1_minor.setVisibility(View.VISIBLE);
					fujitip1.setVisibility(View.VISIBLE);
				}

				// The list is replaced on every scan, so it holds only the most recently scanned
				// unit, whether or not the Wi-Fi connection succeeded.
				machBeans = new ArrayList<MachBean>();
				MachBean machBean1 = new MachBean();
				machBean1.setphone(phone);
				machBean1.setPrimaryid(ssid);
				machBean1.setMinorid(subid);
				machBeans.add(machBean1);
				Log.d("machBean1", machBean1.toString());

			}
		}
	}

	/**
	 * Sends the given string as the "data" query parameter of a GET request. Any server reply
	 * counts as saved; only a transport failure shows the failure toast.
	 */
	public void getList(String parameterData) {
		RequestParams params = new RequestParams();
		String url = "http://www.appserver.example/environmental/UpdRoomEquServlet";
		params.addQueryStringParameter("data", parameterData);
		Log.d("params", params.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("上传成功", responseInfo.result);

				Toast.makeText(ScanMinorMasterActivity.this, "房间布置已保存完成",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(ScanMinorMasterActivity.this, "失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds {"list":[{"phone":...,"ssid":...,"subid":...}]} with one object per bean, in list
	 * order, taking ssid from getPrimaryid and subid from getMinorid. An empty list gives
	 * {"list":[]}, and a JSONException makes the method return null.
	 */
	protected String parseToJson(ArrayList<MachBean> mList) {
		String jsonresult = null;
		JSONObject object = new JSONObject();
		try {
			JSONArray list = new JSONArray();
			for (int i = 0; i < mList.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("phone", mList.get(i).getphone());
				jsonObject.put("ssid", mList.get(i).getPrimaryid());
				jsonObject.put("subid", mList.get(i).getMinorid());
				list.put(jsonObject);
			}
			object.put("list", list);
			jsonresult = object.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonresult;
	}

	private void initData(String userid) {
		String url = "http://www.appserver.example/environmental/RoomEquServlet?userid="
				+ userid;
		HttpUtils http = new HttpUtils();
		// A cache expiry of 0 forces a fresh request, so a room layout saved moments ago is seen.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				Log.e("ScanMinorMasterActivity返回数据", response.result);

				try {
					JSONObject object = new JSONObject(response.result);
					String result = object.getString("result");

					// Result "0" stores the list and marks rooms as set only when the list has at
					// least one entry. Result "1" shows a network error toast, and other codes are
					// ignored.
					if (result.equals("0")) {

						jsonArray = object.getJSONArray("list");
						if (jsonArray.length() > 0) {
							roomseted = true;
						}
					} else if (result.equals("1")) {
						Toast.makeText(ScanMinorMasterActivity.this, "网络连接异常",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
}
