/*
 * Defines a pair of callbacks for signing in and signing up, each returning a boolean.
 */
package cn.com.pk001.HJKAndroid.fragment;

import java.util.HashMap;

public interface OnLoginListener {
	public boolean onSignin(String account, HashMap<String, Object> istrue);
	public boolean onSignUp(UserInfo userInfo);
}
