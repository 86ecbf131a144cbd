/*
 * Fetches a list of services for the stored user and shows it in a ListView. Tapping a row saves
 * that service to preferences and opens FuWuDetailActivity. onCreateView binds the ListView first,
 * then starts an asynchronous GET. Its success callback parses the JSON into ServiceBean objects,
 * appends them to the list field and attaches an adapter. The click handler reads that same list
 * by position, so it must stay in the order the adapter was given.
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
import cn.com.pk001.HJKAndroid.activity.FuWuDetailActivity;
import cn.com.pk001.HJKAndroid.adapter.FuwuAdapter;
import cn.com.pk001.HJKAndroid.bean.ServiceBean;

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

/**
 *
 * @info 服务界面的Fragment<br>
 *
 */
public class FuWuFragment extends Fragment {

	private FuwuAdapter fuwuAdapter;
	private ListView listView_fuwu;
	/**
	 * Filled only by the request callback and read by the click handler; nothing in this class
	 * removes entries.
	 */
	private List<ServiceBean> list = new ArrayList<ServiceBean>();
	private RequestParams params;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_fuwu, null);

		initView(view);
		initData();

		return view;
	}

	private void initData() {
		// 获取个人信息
		SharedPreferences shared = this.getActivity().getSharedPreferences(
				"test", Context.MODE_PRIVATE);
		// id
		String userid = shared.getString("id", "0");
		// sssionid
		String sssionid = shared.getString("sssionid", "");
		// imei
		String imei = shared.getString("imei", "");

		// 传递参数
		params = new RequestParams("utf-8");
		params.addQueryStringParameter("session", sssionid);
		params.addQueryStringParameter("userid", userid);
		params.addQueryStringParameter("imei", imei);
		params.addQueryStringParameter("number", "999");
		params.addQueryStringParameter("page", "999");

		/**
		 * 获取服务信息
		 */
		String url = "http://www.airindex.example/environmental/TotalServiceServlet";
		final HttpUtils httpUtils = new HttpUtils();
		// 设置当前请求的缓存时间     
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							String result = jsonObject.getString("result");
							// Only a result of "0" adds items. Any other value still reaches
							// setAdapter, which then shows whatever the list already holds.
							if (result.equals("0")) {
								JSONArray serivce_array = (JSONArray) jsonObject
										.get("list");
								for (int i = 0; i < serivce_array.length(); i++) {
									// Each entry must carry all five string fields. getString
									// throws on a missing one, the catch below prints it, and
									// setAdapter is skipped for that response.
									JSONObject obj = (JSONObject) serivce_array
											.get(i);
									// 服务价格
									String serviceprice = obj
											.getString("serviceprice");
									// 服务介绍
									String servicecontent = obj
											.getString("servicecontent");
									// 服务名称
									String servicename = obj
											.getString("servicename");
									// 服务照片id
									String servicephoto = obj
											.getString("servicephoto");
									// 服务ID
									String serviceid = obj.getString("serviceid");


									ServiceBean data = new ServiceBean(
											serviceid, serviceprice,
											servicecontent, servicename,
											servicephoto);
									list.add(data);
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

	private void setAdapter() {
		// A new adapter is built on every call over the same list object, so it shows the list's
		// current contents.
		fuwuAdapter = new FuwuAdapter(list, getActivity());
		fuwuAdapter.notifyDataSetChanged();
		listView_fuwu.setAdapter(fuwuAdapter);
		listView_fuwu.setOnItemClickListener(onItemClickListener);
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes the list directly, which matches the visible rows because the
			// adapter was built from this list.
			ServiceBean bean = list.get(position);
			// 添加到SharedPreferences中
			SharedPreferences mysharedPreferences = getActivity()
					.getSharedPreferences("fuwu_info",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mysharedPreferences.edit();
			editor.putString("serviceid", bean.getServiceid());
			editor.putString("servicephoto",
					bean.getServicephoto());
			editor.putString("servicename", bean.getServicename());
			editor.putString("servicecontent",
					bean.getServicecontent());
			editor.putString("serviceprice",
					bean.getServiceprice());
			// Stores the size of the whole service list as a string, next to the fields of the
			// tapped service.
			editor.putString("servicelength",
					list.size() + "");
			// commit writes synchronously before the activity is started, so FuWuDetailActivity
			// can already read these values from fuwu_info.
			editor.commit();
			Intent intent = new Intent(FuWuFragment.this.getActivity(), FuWuDetailActivity.class);
			startActivity(intent);
		}
	};

	private void initView(View view) {
		listView_fuwu = (ListView) view.findViewById(R.id.listView_fuwu);
	}

}
