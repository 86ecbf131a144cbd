/*
 * Turns a third-party login reply into a one-element list of LoginTheThirdPartyBean.
 */
package cn.com.pk001.HJKAndroid.info;

import cn.com.pk001.HJKAndroid.bean.LoginTheThirdPartyBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTheThirdPartyInfo {
	/**
	 * 将第三方登录数据转成对象
	 * @param str
	 * @return
	 */
	public static List<LoginTheThirdPartyBean> getStringByTheThird(String str) {
		List<LoginTheThirdPartyBean> list = new ArrayList<LoginTheThirdPartyBean>();
		try {
			// Unlike the other parsers here, every field is read from the top-level object, not
			// from a nested "user" object or array. All twelve keys are required, and if any one
			// is absent the list is returned empty.
			JSONObject object = new JSONObject(str);
			LoginTheThirdPartyBean info = new LoginTheThirdPartyBean();
			info.setResult(object.getString("result"));
			info.setNo3username(object.getString("no3username"));
			info.setNo3type(object.getString("no3type"));
			info.setBirthday(object.getString("birthday"));
			info.setSex(object.getString("sex"));
			info.setHomeaddress(object.getString("homeaddress"));
			info.setNickname(object.getString("nickname"));
			info.setUsermail(object.getString("usermail"));
			info.setSessionid(object.getString("sessionid"));
			info.setUserid(object.getString("userid"));
			info.setSrcimg(object.getString("srcimg"));
			info.setLocaladdress(object.getString("localaddress"));
			list.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
