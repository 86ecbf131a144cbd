package cn.com.pk001.HJKAndroid.fragment;

/**
 * 注册时交给OnLoginListener.onSignUp的用户信息。没有地方读取它的内容，所以不带字段。
 */
public class UserInfo {
}
