/*
 * Fragment that loads a list of items from a fixed HTTP endpoint and lets the user submit that
 * list, in its current order, as a customization. onCreateView reads the device ID, then initView
 * starts a worker thread. That thread's Runnable fetches the list, parses it into mData and
 * signals the Handler, which builds the adapter on the handler's thread. The confirm button
 * serializes userid, dpitemtype, imei and the adapter's list through parseJson and posts the
 * result via DataManager. dataListener then reports the server's result code.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.OutdoorCustomAdapter;
import cn.com.pk001.HJKAndroid.bean.OutdoorCustomBean;
import cn.com.pk001.HJKAndroid.bean.StatusBean;
import cn.com.pk001.HJKAndroid.info.OutdoorCustomInfo;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.MyUtils_Http;
import cn.com.pk001.HJKAndroid.utils.UIUtils;
import cn.com.pk001.HJKAndroid.view.DragListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorCustomActivity extends Fragment {
	private String userid;
	private String imei;
	private DragListView dragListView;
	private Button btn_ConfirmTheLogin;
	private Context mContext;
	private ArrayList<OutdoorCustomBean> mData;
	private OutdoorCustomAdapter mAdapter = new OutdoorCustomAdapter(getActivity());
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_FAILURE = 1;
	private String dpitemcode;
	private String dpitemsort1;
	/**
	 * Messages sent from the worker thread are handled on the looper of the thread that created
	 * the fragment, so adapter creation and setAdapter happen there rather than on the worker.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				// Replaces the field adapter so that later clicks read the freshly loaded list
				// through mAdapter.getList().
				mAdapter = new OutdoorCustomAdapter(mContext,mData);
				dragListView.setAdapter(mAdapter);
				break;
			case MSG_FAILURE:
				Toast.makeText(getActivity(), "您还没有关注任何用户！", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	private String dpitemtype="0001";
	private List<String> infos = new ArrayList<String>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_indoor_custom, null);
	        TelephonyManager tm = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	        imei = tm.getDeviceId();
	        System.out.println(".....imie:"+imei);
	        
	        
		
		 // mContext must be set before initView, because initView starts the worker thread and its
		 // Runnable reads mContext for the network check and the toasts.
		 mContext = view.getContext();
		initView(view);
		return view;
	}
	private void initView(View view) {
		dragListView = (DragListView) view.findViewById(R.id.other_indoorCustom_drag_list);
		btn_ConfirmTheLogin = (Button) view.findViewById(R.id.btn_ConfirmTheLogin);
		btn_ConfirmTheLogin.setOnClickListener(listener);
		
		new Thread(runnable ).start();
		//新建存取类======
        SharedPreferences sp =  getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
        // Falls back to an empty string when no "id" entry exists; userid is only read later, by
        // the confirm button.
        userid = sp.getString("id", "");
        System.out.println("......id:"+userid);
		System.out.println(".....dpitemtype:"+dpitemtype);
	}

	Runnable runnable = new Runnable() {
		public void run() {
			// When offline, or when the GET returns null, a toast is posted to the handler instead
			// of calling Toast from this worker thread.
			if (MyUtils_Http.isNetworkConnected(mContext)) {
				String result = MyUtils_Http
						.requestByHttpGet(UIUtils.IndoorCustomTotalDisplayUI);
				Log.e("TAG", String.valueOf(result));
				if (result != null) {
					mData = OutdoorCustomInfo.getStringByJson(result);
					System.out.println(".....list:"+mData);
					// A null or empty parse result sends no message, so the list keeps whatever
					// adapter it already had.
					if(mData!=null && mData.size()>0){
						handler.sendEmptyMessage(MSG_SUCCESS);
					}
				} else {
					// 获取数据失败
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
					}});
				}
			} else {
				handler.post(new Runnable() { public void run() {
				Toast.makeText(mContext, "连接络失败！", Toast.LENGTH_SHORT).show();
				}});
			}
		}
	};

	View.OnClickListener listener = new View.OnClickListener() {

		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_ConfirmTheLogin:
				int position = OutdoorCustomAdapter.position1;
				dpitemcode = position+"";
				dpitemsort1 = position+"";
				// The JSON is built and logged before the size check, so it is produced even when
				// fewer than three items block the upload.
				String json = parseJson(userid,dpitemtype,imei,mAdapter.getList());
				Log.e("json--String-----", json);
				if (mAdapter.getList().size() < 3) {
					Toast.makeText(mContext, "请至少选3项", Toast.LENGTH_SHORT).show();
				}else{
					DataManager.getInstance().postParamsData2Serve(json,dataListener);
				}
				break;
			}
		}
	};
	/**
	 * Each list entry becomes {"dpitemcode": code, "dpitemsort": index}, so the order of mList
	 * sets the sort values; for codes A, B, C this gives sorts 0, 1, 2 under "list". If a put
	 * throws, the exception is printed and null is returned.
	 */
	protected String parseJson(String userId,String dpType,String imeiNo,ArrayList<OutdoorCustomBean> mList) {
		JSONObject object1 = new JSONObject();
		JSONArray list;
		String jsonresult = null;
		try {
			object1.put("userid", userId);
			object1.put("dpitemtype", dpType);
			object1.put("imei", imeiNo);
			list = new JSONArray();
			for (int i = 0; i < mList.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("dpitemcode", mList.get(i).getCode());  
				jsonObject.put("dpitemsort",i);
				list.put(jsonObject);
			}
			object1.put("list", list);
			jsonresult = object1.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("jsonresult----", jsonresult);
		return jsonresult;
	}
	DataListener<StatusBean> dataListener = new DataListener<StatusBean>() {
		@Override
		public void onSuccess(StatusBean response) {
			// Only "0" and "1" produce a toast; any other result code is silently ignored.
			if (response.getResult().equals("0")) {
				Log.e("TAG", "提交成功");	
				Toast.makeText(mContext, "室内主页定制完成！", Toast.LENGTH_SHORT).show();
			}else if(response.getResult().equals("1")){
				Log.e("TAG", "提交失败");
				Toast.makeText(mContext, "室内主页定制失败！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
}
