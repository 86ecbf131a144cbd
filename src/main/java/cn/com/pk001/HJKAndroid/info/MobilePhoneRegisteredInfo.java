/*
 * Parses the reply to a phone-number registration, read from its nested "user" object, into a
 * MobilePhoneRegisteredBean.
 */
package cn.com.pk001.HJKAndroid.info;

import cn.com.pk001.HJKAndroid.bean.MobilePhoneRegisteredBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将用手机注册返回的Json数据组转成对象
 */
public class MobilePhoneRegisteredInfo {
	public static List<MobilePhoneRegisteredBean> getStringByJson(String str)
	{
		List<MobilePhoneRegisteredBean> list = new ArrayList<MobilePhoneRegisteredBean>();
		try
		{
			JSONObject object = new JSONObject(str);
			JSONObject info = object.getJSONObject("user");
			MobilePhoneRegisteredBean bean = new MobilePhoneRegisteredBean();
			bean.setKey(info.getString("key"));
			// Profile fields are read only when key is "1". For any other key the bean is still
			// added, holding nothing but the key, so callers must check getKey before using the
			// rest.
			if("1".equals(bean.getKey()))
			{
				String id = info.getString("id");
				if(id == null)
				{
					id = "";
				}
					bean.setId(id);
					bean.setUsermail(info.getString("usermail"));
					bean.setLocaladdress(info.getString("localaddress"));
					bean.setNickName(info.getString("nickName"));
					bean.setSrcimg(info.getString("srcimg"));
			}
			list.add(bean);
		}catch(JSONException e)
		{
			e.printStackTrace();
		}
		return list;
	}
}
