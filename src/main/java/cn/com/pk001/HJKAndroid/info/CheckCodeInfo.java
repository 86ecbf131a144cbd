/*
 * Parses verification-code replies into one-element lists of CheckCodeBean.
 */
package cn.com.pk001.HJKAndroid.info;

import cn.com.pk001.HJKAndroid.bean.CheckCodeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeInfo {

	public static List<CheckCodeBean> getStringJson(String str) {
		List<CheckCodeBean> list = new ArrayList<CheckCodeBean>();
		try {
			JSONObject object = new JSONObject(str);
			CheckCodeBean item = new CheckCodeBean();
			item.setResult(object.getString("result"));
			// checkcode is required only when result is "0"; for any other result the bean holds
			// just the result, and a reply without checkcode still parses.
			if ("0".equals(item.getResult())) {
				item.setCheckcode(object.getString("checkcode"));
			}
			list.add(item);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads only result, for replies that carry no code; an unparsable string yields an empty
	 * list.
	 */
	public static List<CheckCodeBean> getStringByJson(String str) {
		List<CheckCodeBean> list = new ArrayList<CheckCodeBean>();
		try {
			JSONObject object = new JSONObject(str);
			CheckCodeBean bean = new CheckCodeBean();
			bean.setResult(object.getString("result"));
			list.add(bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
