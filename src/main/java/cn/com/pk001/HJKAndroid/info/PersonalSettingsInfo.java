/*
 * Turns a personal-settings reply into one PersonalSettingsBean whose fields all come from the
 * nested "user" object.
 */
package cn.com.pk001.HJKAndroid.info;

import cn.com.pk001.HJKAndroid.bean.PersonalSettingsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalSettingsInfo {
	/**
	 * 将个人设置数据JSON串聚合到bean
	 * @param str
	 * @return
	 */
	public static List<PersonalSettingsBean> getStringByjson(String str)
	{
		List<PersonalSettingsBean> list = new ArrayList<PersonalSettingsBean>();
		try{
			// Every key is required. A missing one throws before list.add, so the method returns
			// an empty list instead of a partly filled bean, and it never returns null.
			JSONObject object = new JSONObject(str);
			JSONObject obj = object.getJSONObject("user");
			PersonalSettingsBean info = new PersonalSettingsBean();
			info.setResult(obj.getString("result"));
			info.setKey(obj.getString("key"));
			info.setId(obj.getString("id"));
			info.setUsermail(obj.getString("usermail"));
			info.setHomeaddress(obj.getString("homeaddress"));
			info.setLocaladdress(obj.getString("localaddress"));
			info.setNickName(obj.getString("nickName"));
			info.setPhone(obj.getString("phone"));
			info.setSrcimg(obj.getString("srcimg"));
			list.add(info);
		}catch(JSONException e)
		{
			e.printStackTrace();
		}
		return list;
	}
}
