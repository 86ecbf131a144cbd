/*
 * Shows a list of devices fetched from the server. onCreateView inflates the layout, finds the
 * ListView and starts an HTTP GET whose query carries the session, user id and IMEI stored in the
 * "test" preferences. When the JSON reply has result "0", each entry of its "list" array becomes a
 * DeviceBean appended to the shared list field, and setAdapter then binds that list to the
 * ListView. Tapping a row copies that device into the "shebei_info" preferences and opens
 * SheBeiDetailActivity.
 */
package cn.com.pk001.HJKAndroid.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.SheBeiDetailActivity;
import cn.com.pk001.HJKAndroid.adapter.SheBeiAdapter;
import cn.com.pk001.HJKAndroid.bean.DeviceBean;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShebeiFragment extends Fragment{

	private SheBeiAdapter sheBeiAdapter;
	private ListView listView_shebei;
	private RequestParams params;
	/**
	 * Filled by the request callback and read by the click listener by row position; it is never
	 * cleared in this class, so each load appends to it.
	 */
	private List<DeviceBean> list = new ArrayList<DeviceBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shebei, null);
		initView(view);
		initData();
		return view;
	}

	/**
	 * The user id defaults to "0" and the session and IMEI to empty when not stored; nothing is
	 * parsed until the asynchronous callback runs.
	 */
	private void initData() {
		SharedPreferences spreferences = getActivity().getSharedPreferences("test",
				Context.MODE_PRIVATE);
		String userid = spreferences.getString("id", "0");
		String sssionid = spreferences.getString("sssionid", "");
		String imei = spreferences.getString("imei", "");
		params = new RequestParams("utf-8");
		params.addQueryStringParameter("session", sssionid);
		params.addQueryStringParameter("userid", userid);
		params.addQueryStringParameter("imei", imei);
		params.addQueryStringParameter("number", "999");
		params.addQueryStringParameter("page", "999");
		String url = "http://www.envdata.example/environmental/TotalGoodsServlet";
		HttpUtils utils = new HttpUtils();
		// An expiry of 0 keeps the cache from serving an earlier reply, so every load asks the
		// server again.
		utils.configCurrentHttpCacheExpiry(0); // 设置缓存
		utils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					// Any other result skips parsing but still reaches setAdapter, so the ListView
					// shows whatever the list already holds.
					if (object.getString("result").equals("0")) { // 成功说明有产品
						JSONArray serivce_array = (JSONArray) object
								.get("list");
						for (int i = 0; i < serivce_array.length(); i++) {
							JSONObject obj = (JSONObject) serivce_array.get(i);
							String goodsprice = obj.getString("goodsprice");
							String goodscontent = obj
									.getString("goodscontent");
							String goodsname = obj.getString("goodsname");
							String goodsphoto = obj.getString("goodsphoto");
							String goodsid = obj.getString("goodsid");

							// A missing key in any entry throws, and the catch skips setAdapter,
							// leaving earlier entries in the list but not shown.
							list.add(new DeviceBean(goodsid, goodsprice,
									goodscontent, goodsname, goodsphoto));
						}
					}
					setAdapter();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}

	/**
	 * Builds a new adapter over the same list on each call, so row positions always match list
	 * indexes, and attaches the click listener only once data has arrived.
	 */
	private void setAdapter() {
		sheBeiAdapter = new SheBeiAdapter(list, getActivity());
		sheBeiAdapter.notifyDataSetChanged();
		listView_shebei.setAdapter(sheBeiAdapter);
		listView_shebei.setOnItemClickListener(onItemClickListener);
	}
	
	private void initView(View view) {
		listView_shebei = (ListView) view.findViewById(R.id.listView_shebei);
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			DeviceBean bean = list.get(position);
			SharedPreferences preferences = getActivity().getSharedPreferences("shebei_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("goodsid", bean.getGoodsid());
			editor.putString("goodsphoto", bean.getGoodsphoto());
			editor.putString("goodsname", bean.getGoodsname());
			editor.putString("goodscontent", bean.getGoodscontent());
			editor.putString("goodsprice", bean.getGoodsprice());
			// Stores the device count as a decimal string; for example, five loaded devices store
			// "5".
			editor.putString("goodlength", list.size()+"");
			// commit writes synchronously, so the values are saved before the detail activity is
			// started.
			editor.commit();
            Intent intent = new Intent(getActivity(), SheBeiDetailActivity.class);
            startActivity(intent);
        }
    };
	
}
