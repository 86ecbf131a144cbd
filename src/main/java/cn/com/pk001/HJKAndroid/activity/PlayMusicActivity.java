/*
 * Sends music-playback commands for a machine to a server. A button press builds a JSON object
 * holding the stored user id and IMEI plus a machine id, command code and music id. That JSON goes
 * as the "data" query parameter of a GET request. The user id and IMEI come from the "test" shared
 * preferences, and onResume reapplies the skin to the root layout. Only the back and single-repeat
 * buttons have cases in the click handler; the other three buttons fall to the default case and do
 * nothing.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PlayMusicActivity extends Activity {

	private LinearLayout[] layout;
	private SkinSettingManager mSettingManager;

	private String userid;
	private String imei;

	private ImageView mback;
	private Button one_repeat;
	private Button shuffle;
	private Button order;
	private Button once;

	private int layouts[] = new int[] { R.id.activity_play_music,  };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_music);
		initView();

		// These values are only read when a click builds the JSON, so loading them after initView
		// is enough; missing keys give empty strings.
		SharedPreferences sharedPreferences = getSharedPreferences("test",
				Activity.MODE_PRIVATE);
		// 使用getString方法获得value，注意第2个参数是value的默认值
		userid = sharedPreferences.getString("id", "");
		imei = sharedPreferences.getString("imei", "");
	}

	@Override
	protected void onResume() {
		// Rebuilt on each resume so a skin change made elsewhere shows on return; with one ID, one
		// SkinSettingManager is created.
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}

		super.onResume();

	}

	private void initView() {
		mback = (ImageView) findViewById(R.id.activity_play_music_back);
		mback.setOnClickListener(onClickListener);
		one_repeat = (Button) findViewById(R.id.music_one_repeat);
		one_repeat.setOnClickListener(onClickListener);
		shuffle = (Button) findViewById(R.id.music_shuffle);
		shuffle.setOnClickListener(onClickListener);
		order = (Button) findViewById(R.id.music_order);
		order.setOnClickListener(onClickListener);
		once = (Button) findViewById(R.id.music_once);
		once.setOnClickListener(onClickListener);

	}

	/**
	 * 发送播放音乐指令
	 */
	public void getList(String canshu) {
		// Sends the JSON string as the "data" query parameter through xUtils HttpUtils; the reply
		// body is only logged, and a toast reports success or failure.
		RequestParams params = new RequestParams();

		// 上传播放音乐的命令
		String url = "http://www.envapp.example/environmental/UpdCommandServlet";
		params.addQueryStringParameter("data", canshu);
		Log.d("PlayMusicActivity+params", params.toString());

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("上传成功", responseInfo.result);
						Toast.makeText(PlayMusicActivity.this, "播放音乐已发送", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(PlayMusicActivity.this, "失败", Toast.LENGTH_SHORT).show();
					}

				});
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_play_music_back:
				finish();
				break;
			case R.id.music_one_repeat:
				// The three literals go straight into the JSON as machineid, command and musicid.
				String canshu = parseToJson("HJKZJ123", "0211", "123");
				getList(canshu);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 发送的数据
	 * 
	 * @param machineid
	 * @param command
	 * @param musicid
	 * @return
	 */
	protected String parseToJson(String machineid, String command,
			String musicid) {
		// Puts the five fields into one JSONObject and serialises it; on a JSONException the stack
		// trace is printed and jsonresult stays null.
		String jsonresult = null;
		JSONObject object = new JSONObject();
		try {
			object.put("userid", userid);
			object.put("imei", imei);
			object.put("machineid", machineid);
			object.put("command", command);// 添加参数
			object.put("musicid", musicid);// 添加参数
			jsonresult = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("PlayMusicActivityjsonresult", jsonresult);
		return jsonresult;
	}

}
