/*
 * Shows the message board for one city and posts new messages to it. onCreate reads the device
 * IMEI, the saved user and session ids, and the cid and cityname extras. getData then asks
 * DataManager for that city's messages between begindate and enddate. A reply with result "0" and
 * a non-empty list is appended to dataList, shown through ArostListAdapter and scrolled to the
 * newest entry. Sending posts the message as JSON to the server; on success dataList is cleared
 * and the whole list is loaded again.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.ArostListAdapter;
import cn.com.pk001.HJKAndroid.bean.ListMessageBean;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ArostActivity extends Activity {
	private TextView citynamess;
	private String cityname;
	private String mImei;
	private String userid;
	private ImageView arost_back;
	private InputMethodManager inputmanager;
	private String cid;
	private ListView lv;
	private EditText talk_msg;
	private ArostListAdapter mAdapter;
	private ImageView talk_btn;
	private ImageView message;
	private String sssionid;
	ArrayList<ListMessageBean> dataList = new ArrayList<ListMessageBean>();
	private LinearLayout[] layout;
	private int[] layouts = new int[] { R.id.retulayout };
	private SkinSettingManager mSettingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arost);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		mImei = tm.getDeviceId();// 取得手机的IMEI码
		userid = ToastUtil.loadSharedPreferences(this, "id");
		sssionid = ToastUtil.loadSharedPreferences(this, "sssionid");
		// The launching intent must carry extras, because a null getExtras() would throw here. A
		// missing cid or cityname key leaves the value null.
		cid = getIntent().getExtras().getString("cid");
		cityname = getIntent().getExtras().getString("cityname");
		initView();
		getData();
	}

	private void getData() {
		// Always passes page "1" and the two dates fixed at construction; the reply arrives later
		// through dataListener.
		DataManager.getInstance().getArostListMessageData(cid, page, begindate, enddate, mImei, dataListener);
	}

	/**
	 * ListView显示
	 * 
	 * @param response
	 *            数据
	 */
	protected void initListview(List<ListMessageBean> response) {
		for (int i = 0; i < response.size(); i++) {
			System.out.println(response.get(i).getMsgcontent());
			dataList.add(response.get(i));
		}
		// A new adapter is built on each load, and userid must hold a decimal integer or parseInt
		// throws NumberFormatException.
		mAdapter = new ArostListAdapter(this, Integer.parseInt(userid));

		// The adapter is attached only when there is something to show. setSelection(count - 1)
		// then scrolls to the last row so the newest message is in view.
		if (dataList.size() != 0 && dataList != null) {
			mAdapter.setList(dataList);
			lv.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
			lv.setSelection(lv.getCount() - 1);
			Log.e("mList中的数据为", dataList.toString());
		}

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * 初始化View
	 */
	private void initView() {

		citynamess = (TextView) findViewById(R.id.citynamess);
		citynamess.setText(cityname);

		message = (ImageView) findViewById(R.id.messagesss);
		message.setOnClickListener(click);
		arost_back = (ImageView) findViewById(R.id.arost_back);
		lv = (ListView) findViewById(R.id.listView);
		arost_back.setOnClickListener(click);
		inputmanager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		talk_msg = (EditText) findViewById(R.id.talk_msg);
		talk_btn = (ImageView) findViewById(R.id.talk_btn);
		talk_btn.setOnClickListener(click);
	};

	/**
	 * Field initializers run in order when the activity is constructed, so enddate is that day's
	 * date and is not refreshed if the screen stays open past midnight.
	 */
	private String begindate = "2015/07/07";
	private String enddate = getTimeto();
	private String page = "1";
	DataListener<DataBean<ListMessageBean>> dataListener = new DataListener<DataBean<ListMessageBean>>() {
		@Override
		public void onSuccess(DataBean<ListMessageBean> response) {
			// Only result "0" with a non-null, non-empty list updates the view. Any other result,
			// a null list or an empty list leaves dataList and the screen unchanged.
			if (response.getResult() == "0" || "0".equals(response.getResult())) {
				if (response.getList() != null) {
					if (response.getList().size() != 0) {
						ArostActivity.this.initListview(response.getList());
					} else {
						return;
					}
				} else {
					return;
				}
			} else {
				return;
			}
		}
	};
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.arost_back:
				// The keyboard is hidden before leaving so it does not stay over the next screen.
				// Back always opens LbsSDKActivity explicitly and finishes this one.
				if (getCurrentFocus() != null)
					inputmanager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				startActivity(new Intent(ArostActivity.this, LbsSDKActivity.class));
				finish();
				break;
			case R.id.messagesss:
				startActivity(new Intent(ArostActivity.this, CoUserMsgListActivity.class));
				finish();
				break;
			case R.id.talk_msg:
				talk_msg.setHint("");
				lv.setSelection(lv.getCount() - 1);
				break;
			case R.id.talk_btn:

				String input = talk_msg.getText().toString();
				// The field is cleared at once; onFailure puts the text back so the user can
				// retry.
				talk_msg.setText("");
				HttpUtils httpUtils = new HttpUtils();
				// An empty field sends nothing, but text made only of spaces is still sent.
				if (input != null && !input.equals("")) {
					inputmanager.toggleSoftInput(0, inputmanager.HIDE_NOT_ALWAYS);
					String nowtime = getTime();
					Log.e("TAG--取得前时间", nowtime);

					String inputinfo;
					try {
						inputinfo = URLEncoder.encode(input, "utf-8");
						// The text is URL-encoded twice, once into inputinfo and again here. A
						// space therefore becomes "+" and then "%2B" before it goes into
						// msgcontent.
						String json = parase2Json(userid, cid, URLEncoder.encode(inputinfo, "utf-8"), nowtime);
						RequestParams params = new RequestParams();
						// The whole JSON string travels as the single query parameter msgdata.
						params.addQueryStringParameter("msgdata", json);
						httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.envserver.example/environmental/UpdCityMsgServlet", params, new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								// Clearing first matters: getData reloads the full list and
								// initListview appends to it, so without this every message would
								// appear twice.
								dataList.clear();
								getData();
							}

							@Override
							public void onFailure(HttpException arg0, String arg1) {
								talk_msg.setText(input);
								Toast.makeText(ArostActivity.this, "连接服务器异常", Toast.LENGTH_SHORT).show();
							}
						});

					} catch (UnsupportedEncodingException e1) {

						e1.printStackTrace();
					}
				}
				break;
			}

		}
	};

	/**
	 * 系统时间 年月日 时分秒
	 * 
	 * @return
	 */
	private String getTime() {
		// Formats the current time as yyyy/MM/dd HH:mm:ss on a 24-hour clock; the result becomes
		// msgdatetime of a sent message.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

		String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));
		return date;
	}

	private String getTimeto() {
		// Same date pattern without the time part, used only to set enddate.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
		String date = sDateFormat.format(new java.util.Date(System.currentTimeMillis()));
		return date;
	}

	/**
	 * 将对象转换为Json字符串
	 */
	protected String parase2Json(String useridsend, String citycode, String msgcontent, String msgdatetime) {
		// Returns null if JSONObject.put throws; otherwise returns a compact JSON object with the
		// four keys below.
		String jsonresult = null;
		JSONObject object = new JSONObject();
		try {
			object.put("useridsend", useridsend);
			object.put("citycode", citycode);
			object.put("msgcontent", msgcontent);
			object.put("msgdatetime", msgdatetime);

			jsonresult = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonresult;
	}
}
