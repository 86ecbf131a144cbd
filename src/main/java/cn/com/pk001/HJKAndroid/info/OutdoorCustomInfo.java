/*
 * Turns a display-item list response into OutdoorCustomBean code and name pairs, ignoring
 * nameshort.
 */
package cn.com.pk001.HJKAndroid.info;

import cn.com.pk001.HJKAndroid.bean.OutdoorCustomBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutdoorCustomInfo {
	/**
	 * 将可定制的显示项目（TotalDisplayItemServlet：{result, list:[{dpitemcode, dpitemname, nameshort}]}）聚合到OutdoorCustomBean
	 * @param str
	 * @return
	 */
	public static ArrayList<OutdoorCustomBean> getStringByJson(String str) {
		ArrayList<OutdoorCustomBean> list = new ArrayList<OutdoorCustomBean>();
		try {
			JSONObject object = new JSONObject(str);
			// Any result other than "0" gives an empty list. Bad JSON or a missing key is only
			// logged, and the items parsed before the failure are still returned.
			if (!"0".equals(object.getString("result"))) {
				return list;
			}
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				list.add(new OutdoorCustomBean(item.getString("dpitemcode"), item.getString("dpitemname")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
