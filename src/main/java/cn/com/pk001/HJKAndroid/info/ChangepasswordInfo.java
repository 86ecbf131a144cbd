/*
 * Turns a password-change reply into a single ChangepasswordBean, reading every field from the
 * nested "user" object.
 */
package cn.com.pk001.HJKAndroid.info;

import cn.com.pk001.HJKAndroid.bean.ChangepasswordBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangepasswordInfo {
	/**
	 * 将密码由String数据组转成对象
	 * @param str
	 * @return
	 */
	public static List<ChangepasswordBean> getStringJsonBy(String str)
	{
		System.out.println(".....iii:"+str);
		// Returns at most one bean: any missing key throws JSONException before list.add, so a
		// failed parse yields an empty list rather than null.
		List<ChangepasswordBean> list = new ArrayList<ChangepasswordBean>();
		try{
			JSONObject object = new JSONObject(str);
			JSONObject obj = object.getJSONObject("user");
			ChangepasswordBean change = new ChangepasswordBean();
			change.setResult(obj.getString("result"));
			change.setKey(obj.getString("key"));
			change.setId(obj.getString("id"));
			change.setUsermail(obj.getString("usermail"));
			change.setHomeaddress(obj.getString("homeaddress"));
			change.setLocaladdress(obj.getString("localaddress"));
			change.setNickName(obj.getString("nickName"));
			change.setPhone(obj.getString("phone"));
			change.setSrcimg(obj.getString("srcimg"));
			list.add(change);
		}catch(JSONException e)
		{
			e.printStackTrace();
		}
		return list;
	}
}
