/*
 * Lets the user reorder the outdoor home-page items and submit that order. onCreateView reads the
 * device IMEI and starts a worker thread. The worker checks the network, GETs the item list,
 * parses it into mData, and tells the handler to bind it to the DragListView. The user id is read
 * from the "test" preferences. The confirm button then turns the adapter's current list into JSON
 * and posts it through DataManager, and dataListener reports the server's result code with a
 * toast.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import cn.com.pk001.HJKAndroid.bean.OutdoorCustomListBean;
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

public class OutdoorCustomActivity extends Fragment {

	private DragListView dragListView;
	private Button btn_ConfirmTheLogin;

	private Context mContext;
	private String imei;

	private String userid;
	private String dpitemtype;
	private String dpitemcode;
	private String dpitemsort1;
	private ArrayList<OutdoorCustomBean> mData;
	/**
	 * Until MSG_SUCCESS replaces it, the confirm button reads its list from this initial adapter.
	 */
	private OutdoorCustomAdapter mAdapter = new OutdoorCustomAdapter(
			getActivity());

	private ArrayList<OutdoorCustomListBean> mList = new ArrayList<OutdoorCustomListBean>();

	private static final int MSG_SUCCESS = 0;
	private static final int MSG_FAILURE = 1;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:

				// mData is assigned on the worker thread before it sends MSG_SUCCESS, so by the
				// time this runs on the handler's thread the list is complete.
				mAdapter = new OutdoorCustomAdapter(mContext, mData);
				dragListView.setAdapter(mAdapter);

				break;
			case MSG_FAILURE:

				Toast.makeText(getActivity(), "您还没有关注任何用户！",Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	public OutdoorCustomActivity() {
		super();
		// Every instance sends the same item type, "0001", in the submitted JSON.
		dpitemtype = "0001";
	}

	private List<String> infos = new ArrayList<String>();

	Runnable runnable = new Runnable() {

		@Override
		public void run() {

			if (MyUtils_Http.isNetworkConnected(mContext)) {
				String result = MyUtils_Http
						.requestByHttpGet(UIUtils.OutdoorCustomTotalDisplayUI);

				// A null response gives a failure toast, but a null or empty parsed list sends no
				// message, so the list stays unbound and no toast appears.
				if (result != null) {
					mData = OutdoorCustomInfo.getStringByJson(result);
					System.out.println(".....list:" + String.valueOf(mData));

					if (mData != null && mData.size() > 0) {
						handler.sendEmptyMessage(MSG_SUCCESS);
					}

				} else {
					// The toast is posted to the main thread, so this worker ends after it.
					handler.post(new Runnable() { public void run() {
					Toast.makeText(mContext, "获取数据失败！", Toast.LENGTH_SHORT).show();
					}});
				}
			} else {

				// The toast is posted to the handler rather than shown on this worker thread, so
				// it runs on the handler's thread.
				handler.post(new Runnable() { public void run() {
				Toast.makeText(mContext, "连接络失败！", Toast.LENGTH_SHORT).show();
				}});
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_outdoor_custom, null);

		TelephonyManager tm = (TelephonyManager) view.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The IMEI is read once per view creation and is only used later as the "imei" field of
		// the submitted JSON.
		imei = tm.getDeviceId();
		System.out.println(".....imie:" + imei);

		mContext = view.getContext();

		initView(view);
		return view;
	}

	private void initView(View view) {

		dragListView = (DragListView) view.findViewById(R.id.other_drag_list);
		btn_ConfirmTheLogin = (Button) view
				.findViewById(R.id.btn_ConfirmTheLogin);
		btn_ConfirmTheLogin.setOnClickListener(listener);

		// The fetch starts before userid is read; userid is needed only when the confirm button is
		// clicked.
		new Thread(runnable).start();

		SharedPreferences sp = getActivity().getSharedPreferences("test",
				Context.MODE_PRIVATE);

		// An empty-string default means a missing id is treated as "not logged in" by the click
		// handler.
		userid = sp.getString("id", "");
		System.out.println("......id:"+userid);
		System.out.println(".....dpitemtype:"+dpitemtype);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_ConfirmTheLogin:

				// The adapter's static position1 is copied into both fields as a decimal string;
				// for example, 2 becomes "2".
				int position= OutdoorCustomAdapter.position1;
				dpitemcode=position+"";
				dpitemsort1=position+"";

				if (userid.equals("")) {
					Toast.makeText(mContext, "未登录",Toast.LENGTH_SHORT).show();
					break;
				}

				// The JSON is built and logged before the size check, so a list with fewer than 3
				// items is serialised but never posted.
				String json = parseJson(userid, dpitemtype, imei, mAdapter.getList());
				Log.e("json--String-----", json);

				// With 2 items the user sees the "select at least 3" toast and the method returns
				// without posting.
				if (mAdapter.getList().size() < 3) {
					Toast.makeText(mContext, "请至少选3项",Toast.LENGTH_SHORT).show();
					return;
				}

				DataManager.getInstance().postParamsData2Serve(json, dataListener);

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Produces {"userid","dpitemtype","imei","list":[...]} in which each entry pairs an item code
	 * with its index in mList. Codes A, B and C in that order give dpitemsort 0, 1 and 2, so the
	 * submitted order is the adapter's current order. If a JSONException occurs, jsonresult stays
	 * null and null is returned.
	 */
	protected String parseJson(String userid, String dpitemtype, String imei,
			ArrayList<OutdoorCustomBean> mList) {

		String jsonresult = null;
		JSONObject object1 = new JSONObject();
		try {
			object1.put("userid", userid);
			object1.put("dpitemtype", dpitemtype);
			object1.put("imei", imei);
			JSONArray list = new JSONArray();
			Log.i("HH", mList.toString()+ mList.size());
			for (int i = 0; i < mList.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("dpitemcode", mList.get(i).getCode());
				jsonObject.put("dpitemsort", i);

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

		public void onSuccess(StatusBean response) {

			// The result code "0" gives the success toast and "1" the failure toast; any other
			// code only ends the callback, with no message.
			if (response.getResult().equals("0")) {
				Log.e("TAG", "提交成功");
				Toast.makeText(mContext, "室外主页定制完成!",Toast.LENGTH_SHORT).show();

			} else if (response.getResult().equals("1")) {
				Log.e("TAG", "提交失败");
				Toast.makeText(mContext, "室外主页定制失败!",Toast.LENGTH_SHORT).show();
			}

		}
	};

}
