/*
 * Shows the control screen for one device and sends each user choice to the server as a command.
 * initView reads the user id and imei from the "test" preferences and the ssid and device name
 * from the launching intent. It then wires four spinners and the data collection button. Each
 * listener compares the chosen item's text with fixed labels and picks a command code. parseToJson
 * wraps that code with the stored ids, and getList sends the result as one GET request. onResume
 * reapplies the skin background every time the screen comes back into view.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

/**
 * 设备的控制界面
 */
public class DeviceInfoActivity extends Activity {
	private ImageView iv_back;		//返回
	private TextView device_name;	//设备名称
	private Button data_collection;	//数据采集按钮
	/**
	 * userid and imei come from shared preferences, and ssidString from the intent; every command
	 * built here carries all three.
	 */
	private String userid;
	private String imei;
	private String ssidString;
	private String device_nameString;
	/**
	 * Filled in onResume from the ids in layouts; both arrays have one slot per root layout that
	 * gets the skin.
	 */
	private LinearLayout[] layout;
	/**
	 * Replaced on each loop pass in onResume, so after the loop it only holds the manager for the
	 * last layout.
	 */
	private SkinSettingManager mSettingManager;//全局更换背景颜色
	
	private Spinner play_music_spinner = null;		//音乐切换
	private Spinner temporary_music_spinner = null;	//临时音乐
	private Spinner usb_switch_spinner = null;		//USB开关
	private Spinner equipment_switch_spinner = null;//设备开关
	private ArrayAdapter<CharSequence> play_music_adapter = null;
	private ArrayAdapter<CharSequence> temporary_music_adapter = null;
	private ArrayAdapter<CharSequence> usb_switch_adapter = null;
	private ArrayAdapter<CharSequence> equipment_switch_adapter = null;
	
	private int[] layouts = new int[] {
			R.id.deviceinfolayout
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView, so these two lines cannot
		// swap.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_device_info);
		initView();	
	}
	
	@Override
	protected void onResume() {
		// The array and skin managers are rebuilt on every resume, so a skin change made on
		// another screen shows here on return.
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);

			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}

		super.onResume();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(listener);
		device_name = (TextView) findViewById(R.id.tv_device_name_parameter);
		data_collection = (Button) findViewById(R.id.data_collection);
		data_collection.setOnClickListener(listener);
		//获取userid imei
		SharedPreferences sharedPreferences = getSharedPreferences("test", Context.MODE_PRIVATE);
		// A missing key yields an empty string, which is then sent unchanged in every command.
		userid = sharedPreferences.getString("id", "");
		imei = sharedPreferences.getString("imei", "");	
		Intent getIntent = getIntent();
		// Used as the "machineid" of every command; with no "ssid" extra it is null, and
		// org.json's put with a null value leaves that key out of the JSON.
		ssidString = getIntent.getStringExtra("ssid");
		device_nameString = getIntent.getStringExtra("device_name");
		device_name.setText(device_nameString);
		//音乐切换
		play_music_spinner = (Spinner) findViewById(R.id.music_mode);		
		play_music_adapter = ArrayAdapter.createFromResource(this, R.array.music_mode, android.R.layout.simple_spinner_dropdown_item);
		play_music_spinner.setAdapter(play_music_adapter);
		// Android also calls onItemSelected for the initial selection after layout, so if the
		// first entry matches a label its command is sent when the screen opens.
		play_music_spinner.setOnItemSelectedListener(play_music_spinner_ClickListener);
		//临时音乐
		temporary_music_spinner = (Spinner) findViewById(R.id.temporary_music);
		temporary_music_adapter = ArrayAdapter.createFromResource(this, R.array.temporary_music, android.R.layout.simple_spinner_dropdown_item);
		temporary_music_spinner.setAdapter(temporary_music_adapter);
		temporary_music_spinner.setOnItemSelectedListener(temporary_music_ItemSelectedListener);
		//USB开关
		usb_switch_spinner = (Spinner) findViewById(R.id.usb_switch);
		usb_switch_adapter = ArrayAdapter.createFromResource(this, R.array.usb_switch, android.R.layout.simple_spinner_dropdown_item);
		usb_switch_spinner.setAdapter(usb_switch_adapter);
		usb_switch_spinner.setOnItemSelectedListener(usb_switch_ItemSelectedListener);
		//设备开关
		equipment_switch_spinner = (Spinner) findViewById(R.id.equipment_switch);
		equipment_switch_adapter = ArrayAdapter.createFromResource(this, R.array.equipment_switch, android.R.layout.simple_spinner_dropdown_item);
		equipment_switch_spinner.setAdapter(equipment_switch_adapter);
		equipment_switch_spinner.setOnItemSelectedListener(equipment_switch_ItemSelectedListener);
		
	}
	/**
	 * 音乐的选择匹配
	 */
	AdapterView.OnItemSelectedListener play_music_spinner_ClickListener = new AdapterView.OnItemSelectedListener() {  
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {  
            // Matching is on the displayed text of the array resource, so renaming an entry there
            // silently stops its command. For example, "单曲循环" sends code 0211 with musicid "123".
            if(play_music_adapter.getItem(position).toString().equals("单曲循环")){  
            	getList(parseToJson(ssidString, "0211", "123"));
            }else if (play_music_adapter.getItem(position).toString().equals("随机播放")) {  	
            	getList(parseToJson(ssidString, "0212", "123"));
            }else if (play_music_adapter.getItem(position).toString().equals("顺序播放")) { 
            	getList(parseToJson(ssidString, "0213", "123"));
            }else if (play_music_adapter.getItem(position).toString().equals("播放一次")) {
            	getList(parseToJson(ssidString, "0214", "123"));
            }
        }
        @Override  
        public void onNothingSelected(AdapterView<?> parent) {  
        }   
	};
	/**
	 * 临时音乐的匹配
	 */
	AdapterView.OnItemSelectedListener temporary_music_ItemSelectedListener = new AdapterView.OnItemSelectedListener() {  
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {  
			// Only "播放一次" sends anything (code 0215); any other entry in this spinner sends
			// nothing.
			if(temporary_music_adapter.getItem(position).toString().equals("播放一次")){
				getList(parseToJson(ssidString, "0215", "123"));
			}
		}  
		@Override  
		public void onNothingSelected(AdapterView<?> parent) {  
		}   
	};
	/**
	 * USB的开关匹配
	 */
	AdapterView.OnItemSelectedListener usb_switch_ItemSelectedListener = new AdapterView.OnItemSelectedListener() {  
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {  
			if(usb_switch_adapter.getItem(position).toString().equals("打开USB")){
				// The USB and device switches send an empty musicid. USB uses 0C01 to open and
				// 0C00 to close, and the device switch uses 0D01 and 0D00.
				getList(parseToJson(ssidString, "0C01",""));
			}else if(usb_switch_adapter.getItem(position).toString().equals("关闭USB")){
				getList(parseToJson(ssidString, "0C00",""));
			}
		}  
		@Override  
		public void onNothingSelected(AdapterView<?> parent) {  
		}   
	};
	/**
	 * 设备开关的匹配
	 */
	AdapterView.OnItemSelectedListener equipment_switch_ItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {  
			if(equipment_switch_adapter.getItem(position).toString().equals("打开设备")){
				getList(parseToJson(ssidString, "0D01",""));
			}else if(equipment_switch_adapter.getItem(position).toString().equals("关闭设备")){
				getList(parseToJson(ssidString, "0D00",""));
			}
		}  
		@Override  
		public void onNothingSelected(AdapterView<?> parent) {  
		}   
	};

	/**
	 * 控件的点击事件处理
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.data_collection:
				// Data collection sends code 0B00 with an empty musicid.
				getList((parseToJson(ssidString, "0B00", "")));
				break;
			default:
				break;
			}
			
		}
	};
	
	 /**
     * 上传数据的方法
     */
    public void getList(String parameterData) { 

		// Sends one command asynchronously. The JSON text goes in a single "data" query parameter,
		// so it is URL-encoded into the request line. A new HttpUtils is made per call, so each
		// selection sends its own request.
		RequestParams params = new RequestParams();
		String url = "http://www.env-device.example/environmental/UpdCommandServlet";
		params.addQueryStringParameter("data", parameterData);
		Log.d("PlayMusicActivity+params", params.toString());
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The reply body is only logged and not checked; any successful HTTP
						// response shows the "sent" toast.
						Log.e("上传成功", responseInfo.result);

						Toast.makeText(DeviceInfoActivity.this, "命令已发送", Toast.LENGTH_SHORT)
								.show();

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Network or HTTP errors only show a short toast; nothing is retried.
						Toast.makeText(DeviceInfoActivity.this, "失败", Toast.LENGTH_SHORT)
								.show();
						
					}
				});
		

	}
  
    protected String parseToJson(String machineid, String command,
			String musicid) {
		String jsonresult = null;
		// Builds a string such as
		// {"userid":"7","imei":"x","machineid":"abc","command":"0211","musicid":"123"} for
		// parseToJson("abc", "0211", "123") with userid "7" and imei "x".
		JSONObject object = new JSONObject();
  
		try {
			object.put("userid", userid);
			object.put("imei", imei);
			object.put("machineid", machineid);
			object.put("command", command);
			object.put("musicid", musicid);
			jsonresult = object.toString();
  
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("DeviceInfoActivity", jsonresult);
		return jsonresult;
  
	}  
}
