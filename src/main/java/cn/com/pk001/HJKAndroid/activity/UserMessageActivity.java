/*
 * Shows a chat thread between the stored user and the user passed in as the "pkUserid" extra.
 * onCreate gathers the device id, stored user id and session id. initView then wires the controls,
 * and initData asks DataManager for the message list, which dataListener binds to the list view.
 * Sending URL-encodes the text, wraps it in JSON and posts it. A "0" status then triggers initData
 * again, so the new message appears when the list reloads rather than being appended locally.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.UserMessageAdapter;
import cn.com.pk001.HJKAndroid.bean.MessageBean;
import cn.com.pk001.HJKAndroid.bean.StatusBean;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import com.lidroid.xutils.exception.HttpException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMessageActivity extends Activity {
	private String mImei;
	private String userid;
	private String sssionid;
	private String toUserid;
	private String page="1";
	private InputMethodManager inputmanager;
	private ImageView mBack;
	private EditText mEditText;
	private ImageView mButton;
	private ListView mListView;
	private ArrayList<MessageBean> mList;
	private UserMessageAdapter mAdapter;
	
	private SkinSettingManager mSettingManager;
	private RelativeLayout[] layout;
	private int[] layouts=new int[]{
			R.id.usermessagelayout
	};
	
	private  String begindate = "2015/07/07";
	/**
	 * Computed once when the activity object is built, as today's date in yyyy/MM/dd form; it is
	 * the upper bound of every list request this screen makes.
	 */
	private String enddate = getTimeto();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_message_layout);
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);  
	    // getDeviceId needs the READ_PHONE_STATE permission; the value is passed along with the
	    // user and session ids on each list request.
	    mImei = telephonyManager.getDeviceId();
		userid =ToastUtil.loadSharedPreferences(this, "id");
		sssionid =ToastUtil.loadSharedPreferences(this, "sssionid");
		// The starting intent must carry extras with "pkUserid"; if there are no extras,
		// getExtras() returns null and this line throws.
		toUserid = getIntent().getExtras().getString("pkUserid");
		
		initView();
		initData();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void initData() {
		DataManager.getInstance().getUserMsgList(userid, toUserid, page, begindate, enddate, mImei, sssionid, dataListener);
	}
	private void initView() {
		inputmanager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);;
		mBack = (ImageView) findViewById(R.id.message_back);
		mEditText = (EditText) findViewById(R.id.mEdittext);
		mButton = (ImageView) findViewById(R.id.message_send);
		mButton.setOnClickListener(onClickListener);
		mListView = (ListView) findViewById(R.id.mListView);
		mEditText.setOnClickListener(onClickListener);
		mBack.setOnClickListener(onClickListener);

	}
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.message_back:
				UserMessageActivity.this.finish();
				break;
			case R.id.mEdittext:
				mEditText.setHint("");
				mListView.setSelection(mListView.getCount() - 1);
				break;
			case R.id.message_send:
				String input = mEditText.getText().toString();
				// The field is cleared before the check, so an empty submit leaves it empty and
				// only shows a prompt toast.
				mEditText.setText("");
				if(input!=null&&!input.equals("")){
					// toggleSoftInput flips the keyboard's state, so when the keyboard is open
					// this hides it.
					inputmanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					String nowtime=getTime();
					try {
						// 消息内容经过两次URL编码后提交
						input = URLEncoder.encode(input, "utf-8");
						String json = parase2Json(userid, toUserid, sssionid, mImei,URLEncoder.encode(input, "utf-8"), nowtime);
						DataManager.getInstance().sendMsgData2Serve(json, mDataListener);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} 
				}else{
					ToastUtil.showToastShortTime(UserMessageActivity.this,"请输入聊天信息");
				}
				break;
			default:
				break;
			}
		}
	};
	
	 DataListener<DataBean<MessageBean>> dataListener = new DataListener<DataBean<MessageBean>>() {

		@Override
		public void onSuccess(DataBean<MessageBean> response) {
			// Only a "0" result with a non-empty list rebinds the view; any other result leaves
			// the current list in place without telling the user.
			if((response.getResult() == "0" || "0".equals(response.getResult()))&&response.getList() != null && response.getList().size() != 0){
				List<MessageBean > list = response.getList(); 
				initListview(list);
			}
		}
		
		@Override
		public void onFailure(HttpException throwable, String msg) {
			ToastUtil.showToastShortTime(UserMessageActivity.this, "连接服务器异常");
		}
	};

	/**
	 * Builds a fresh adapter on every load. userid must parse as an integer and the list must be
	 * an ArrayList, or the parse or the cast throws.
	 */
	protected void initListview(List<MessageBean> list) {
		mList = new ArrayList<MessageBean>();
		mList = (ArrayList<MessageBean>) list;
		mAdapter = new UserMessageAdapter(this, Integer.parseInt(userid));
		mAdapter.setList(mList);
		mListView.setAdapter(mAdapter);
		// Selecting the last index scrolls to the bottom of the thread after each reload.
		mListView.setSelection(mListView.getCount() - 1);
	}
	
	private String getTimeto() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }
	
	private String getTime() {
        // A timestamp with seconds, sent as msgdatetime; the list query uses the date-only form
        // from getTimeto.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }
	
	/**
	 * The JSON holds only the sender, receiver, content and timestamp keys; if a put throws, the
	 * method returns null.
	 */
	protected String parase2Json(String useridsend ,String useridreceive ,String sssionid,String imei ,String msgcontent,String msgdatetime) {
		String jsonresult = null;
		JSONObject object = new JSONObject();
		try {
			object.put("useridsend", useridsend);
			object.put("useridreceive", useridreceive);
			object.put("msgcontent", msgcontent);
			object.put("msgdatetime", msgdatetime);
			jsonresult = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("TAG", jsonresult);
		return jsonresult;
	}
	
	DataListener<StatusBean> mDataListener = new DataListener<StatusBean>() {
		@Override
		public void onSuccess(StatusBean response) {
			if(response.getResult().equals("0")){
				Log.e("TAG--提交消息数据状态", "提交成功");
				initData();
			}else{
				Log.e("TAG--提交消息数据状态", "提交失败");
			}
		}
		@Override
		public void onFailure(HttpException throwable, String msg) {
			ToastUtil.showToastShortTime(UserMessageActivity.this, "连接服务器异常");
		}
	};

}
