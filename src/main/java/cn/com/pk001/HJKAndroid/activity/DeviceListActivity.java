/*
 * Loads and lists the devices that belong to the logged-in user. onCreate finds the views and then
 * calls initData. initData POSTs the stored user id to the device list endpoint. The callback
 * turns each entry of the reply's "list" array into a DeviceDataBean and then binds them to the
 * ListView. If "result" is not "0", a toast says there are no devices; a failed request leaves the
 * list empty and shows nothing.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.DeviceListAdapter;
import cn.com.pk001.HJKAndroid.bean.DeviceDataBean;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备列表界面
 */
public class DeviceListActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back;// 返回键
	private ListView listview_shebei;// 显示设备列表数据
	private DeviceListAdapter deviceListAdapter;
	private SkinSettingManager mSettingManager;// 全局更换背景颜色
	private LinearLayout[] layout;
	private int[] layouts = new int[] { R.id.devicelistlayout };

	/**
	 * Filled only by the response callback and never cleared; initData runs only from onCreate, so
	 * each instance loads once.
	 */
	private List<DeviceDataBean> list = new ArrayList<DeviceDataBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_device_list);

		initView();

		initData();
	}

	private void initData() {
		//获取用户的userid
		SharedPreferences sharedPreferences = getSharedPreferences("test",
				Context.MODE_PRIVATE);
		// Defaults to "0" when no id is stored, so the request is still sent without a login.
		String userid = sharedPreferences.getString("id", "0");
		// 请求该用户的设备列表
		String url = "http://www.env-device.example/environmental/GetMachineListServlet";
		RequestParams params = new RequestParams("utf-8");
		// The user id travels as the query parameter "usrid" even though the method is POST.
		params.addQueryStringParameter("usrid", userid);

		HttpUtils http = new HttpUtils();
		// An expiry of 0 makes every load reach the server instead of reusing a cached reply.
		http.configCurrentHttpCacheExpiry(0);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject obj = new JSONObject(
									responseInfo.result);
							// getString throws JSONException when a key is absent, and the catch
							// below swallows it, so a malformed reply shows neither a list nor a
							// toast.
							String result = obj.getString("result");
							if (result.equals("0")) {
								JSONArray machine_array = (JSONArray) obj
										.get("list");
								// Every entry must have all eleven keys; one missing key stops the
								// loop, and setAdapter is then skipped.
								for (int i = 0; i < machine_array.length(); i++) {
									JSONObject object = (JSONObject) machine_array
											.get(i);
									String controller = object
											.getString("controller");
									String voice = object.getString("voice");
									String music = object.getString("music");
									String alarm = object.getString("alarm");
									String light = object.getString("light");
									String charging = object
											.getString("charging");
									String running = object
											.getString("running");
									String link = object.getString("link");
									String work = object.getString("work");
									String picture = object
											.getString("picture");
									String machineid = object
											.getString("machineid");
									// machineid fills both the second and the third constructor
									// arguments.
									list.add(new DeviceDataBean(picture,
											machineid, machineid, controller,
											voice, music, alarm, light,
											charging, running, link, work));
								}
								// Runs once, after the whole array has been parsed, so the list
								// appears all at once.
								setAdapter();
							} else {
								Toast.makeText(DeviceListActivity.this,
										"当前无设备，请添加", Toast.LENGTH_SHORT).show();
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

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		listview_shebei = (ListView) findViewById(R.id.listview_shebei);
		// A transparent selector removes the default highlight when a row is pressed.
		listview_shebei.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	private void setAdapter() {
		// 通过适配器获取，数据的显示样式
		deviceListAdapter = new DeviceListAdapter(list, this);
		deviceListAdapter.notifyDataSetChanged();
		listview_shebei.setAdapter(deviceListAdapter);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
}
