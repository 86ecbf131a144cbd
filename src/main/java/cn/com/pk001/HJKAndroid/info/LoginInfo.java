/*
 * Parses a login reply: the top-level result, plus user details copied from each element of the
 * "list" array into a LoginBean that is added to the returned list.
 */
package cn.com.pk001.HJKAndroid.info;

import cn.com.pk001.HJKAndroid.bean.LoginBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {
	/**
	 * 将登录数据JSON串聚合到LoginBean
	 * @param str
	 * @return
	 */
	public static List<LoginBean> getStringByJson(String str){
		System.out.println(".....list:list:"+str);
		List<LoginBean> list = new ArrayList<LoginBean>();
		try{
			JSONObject object = new JSONObject(str);
			LoginBean info = new LoginBean();
			info.setResult(object.getString("result"));
			// If "list" is missing, the exception is caught and an empty list is returned; an
			// empty array also gives an empty list.
			JSONArray array = object.getJSONArray("list");
			for(int i=0;i<array.length();i++)
			{
				JSONObject object2 = array.getJSONObject(i);
				info.setBirthday(object2.getString("birthday"));
				info.setUserphone(object2.getString("userphone"));
				info.setNickName(object2.getString("nickName"));
				info.setSex(object2.getString("sex"));
				info.setHomeaddress(object2.getString("homeaddress"));
				info.setId(object2.getString("id"));
				info.setUsermail(object2.getString("usermail"));
				// The JSON key is spelled "sssionid" and must match the server reply exactly.
				info.setSessionid(object2.getString("sssionid"));
				info.setSrcimg(object2.getString("srcimg"));
				info.setKey(object2.getString("key"));
				info.setLocaladdress(object2.getString("localaddress"));
				list.add(info);
			}
		}catch(JSONException e)
		{
			e.printStackTrace();
		}
		
		return list;
	}
}
