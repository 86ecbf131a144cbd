/*
 * Shows a chat-style message list and lets the user send new messages. onCreate reads the device
 * id and the stored sssionid, wires the views, then asks DataManager for the message list;
 * dataListener receives that list and rebuilds the ListView adapter through initListview. Sending
 * builds a JSON body with parase2Json and posts it; mDataListener reacts to a "0" result by
 * calling initData again, so the whole list is re-fetched rather than the new message being
 * appended locally. Skin backgrounds are applied again on every resume.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.MessageAdapter;
import cn.com.pk001.HJKAndroid.bean.MessageBean;
import cn.com.pk001.HJKAndroid.bean.StatusBean;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends Activity{
	private String sssionid;
	private MessageAdapter mAdapter;
	private EditText msg_talk_msg;
	private ImageView msg_talk_btn;
	private ArrayList<MessageBean> mList;
	private ImageView msg_roast;
	private ListView mListView;
	private ImageView msg_back;
	private InputMethodManager inputmanager;
	private SkinSettingManager mSettingManager;
	private int layouts[] = new int[]{R.id.msglayout};
	private LinearLayout[] layout;
	private String mImei;
	private String page="1";
	/**
	 * begindate, enddate and page are passed unchanged to every list request, so each reload asks
	 * for the same page and date window.
	 */
	private String begindate="2015/07/07";
	/**
	 * Evaluated once when the activity object is constructed, so enddate stays fixed at that day
	 * even if the screen stays open past midnight.
	 */
	private String enddate=getTimeto();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// sssionid falls back to an empty string when nothing is stored under that key in the
		// "test" preferences, and that empty value is still sent with the request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		//获取手机唯一标识号IMEI号
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				mImei = tm.getDeviceId();
		//获取存储的session_id
		SharedPreferences sp = getSharedPreferences("test", Context.MODE_PRIVATE);
		sssionid = sp.getString("sssionid", "");
		// initView must run before initData, because the list callback writes into mListView.
		initView();
		//相关的网络请求
		initData();
	}

	private void initData() {
		// The first two arguments are fixed literals, so every call asks for the same pair
		// whatever the signed-in state.
		DataManager.getInstance().getUserMsgList("179", "162", page, begindate, enddate, mImei, sssionid, dataListener);
	}
	@Override
	protected void onResume() {
		// The layout array and SkinSettingManager are rebuilt on every resume, not once in
		// onCreate; mSettingManager ends up holding the manager for the last id in layouts.
		layout = new LinearLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (LinearLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
		super.onResume();
	}
	private void initView() {
		inputmanager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		msg_back = (ImageView) findViewById(R.id.msg_back);
		msg_talk_msg = (EditText)findViewById(R.id.msg_talk_msg);
		msg_talk_btn = (ImageView) findViewById(R.id.msg_talk_btn);
		msg_talk_btn.setOnClickListener(onClickListener);
		mListView = (ListView) findViewById(R.id.msg_listView);
		msg_talk_msg.setOnClickListener(onClickListener);
		msg_back.setOnClickListener(onClickListener);
	}
	/*
	 * 初始化listview
	 */
	protected void initListview(List<MessageBean> list) {
		// The ArrayList created here is replaced at once by the cast list, so the adapter shares
		// the caller's list. A new adapter is made on every reload, and the view jumps to the last
		// row (count minus one); empty lists are filtered out before this is called, so the index
		// is never negative.
		mList = new ArrayList<MessageBean>();
		mList=(ArrayList<MessageBean>) list;		
		mAdapter = new MessageAdapter(MessageActivity.this);
		mAdapter.setList(mList);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mListView.setSelection(mListView.getCount()-1);
	}
	
	/*
	 * 网络请求消息列表的数据
	 */
	DataListener<DataBean<MessageBean>> dataListener =new DataListener<DataBean<MessageBean>>() {
		// A list is shown only when the result equals "0" and the list is non-empty; any other
		// result or an empty list leaves the current rows on screen untouched.
		@Override
		public void onSuccess(DataBean<MessageBean> response) {  //数据请求成功时回调
			if(response.getResult() != "0" && !("0".equals(response.getResult()))){
				
			}else{
				if(response.getList()==null||response.getList().size()==0){
					
				}else{
					Log.e("TAG--datalistener", "------回调方法----");
					initListview(response.getList());
				}		
			}
		}
	};
	
	/*
	 * 发送消息到服务器端
	 */
	DataListener<StatusBean> mDataListener =new DataListener<StatusBean>() {
		// On result "0" the send counts as done and initData reloads the full list so the new
		// message appears; on any other result nothing changes on screen.
		@Override
		public void onSuccess(StatusBean response) {
			if(response.getResult().equals("0")){
				Log.e("TAG--提交消息数据状态", "提交成功");  //处理服务端返回的数据
				initData();	
			}else{
				Log.e("TAG--提交消息数据状态", "提交失败");
			}
		}
	};
	
	/**
	 * Day-only stamp in the form yyyy/MM/dd, used as the end of the list's date range.
	 */
	private String getTimeto() {
		  SimpleDateFormat sdf0 = new SimpleDateFormat(
		      "yyyy/MM/dd", Locale.CHINA);
		  return sdf0.format(new Date(System.currentTimeMillis()));
		}
	/**
	 * Full timestamp with seconds, sent as msgdatetime with each message.
	 */
	private String getTime() {
	  SimpleDateFormat sdf0 = new SimpleDateFormat(
	      "yyyy/MM/dd HH:mm:ss", Locale.CHINA);
	  return sdf0.format(new Date(System.currentTimeMillis()));
	} 
	/**
	 * Handles back, taps on the input box and the send button. Back opens ArostActivity with
	 * FLAG_ACTIVITY_CLEAR_TOP and then finishes this screen.
	 */
	OnClickListener onClickListener=new OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {		
			case R.id.msg_back:
				Intent intent = new Intent(MessageActivity.this,ArostActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				break;
			case R.id.msg_talk_msg:
				// Clearing the hint and scrolling to the last row keeps the newest message in view
				// while typing.
				msg_talk_msg.setHint("");
				mListView.setSelection(mListView.getCount()-1);
				break;
			case R.id.msg_talk_btn:			
				String input=msg_talk_msg.getText().toString();
				// The box is cleared before the check, so even a rejected empty send leaves it
				// blank.
				msg_talk_msg.setText("");
				if(input!=null&&!input.equals("")){
					inputmanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					//把当前系统时间传到服务器
					String nowtime = getTime();
					Log.e("TAG--取得前时间", nowtime);
					try {
						// The text is URL-encoded twice before it goes into the JSON: a space
						// becomes "+" on the first pass and "%2B" on the second.
						String inputinfo=URLEncoder.encode(input, "utf-8");
						// Sender and receiver ids are the fixed strings "1" and "2".
						String json = parase2Json("1", "2", URLEncoder.encode(inputinfo,"utf-8"), nowtime);
						DataManager.getInstance().sendMsgData2Serve(json, mDataListener);
						break;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}				
				}else{
					ToastUtil.showToastShortTime(MessageActivity.this, "请输入聊天信息");			
				}
				break;
			default:
				break;
			}
		}
	};
	/*
	 * 将聊天信息转换为JSON数据格式
	 */
	protected String parase2Json(String useridsend, String useridreceive, String msgcontent, String msgdatetime) {
		// Returns null when any put throws a JSONException, since jsonresult is only set after all
		// four fields are added.
		String  jsonresult=null;
		JSONObject object = new JSONObject();
		try {
			object.put("useridsend", useridsend);
			object.put("useridreceive", useridreceive);
			object.put("msgcontent", msgcontent);
			object.put("msgdatetime", msgdatetime);
			jsonresult=object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("TAG", jsonresult);
		return jsonresult;
	}
}
