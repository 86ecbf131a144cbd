/*
 * Holds app-wide state: the instance set in onCreate, the current city in a static field that is
 * also written to shared preferences, and a stack of activities that can be closed from the top.
 * setCity still works before onCreate, but until the instance exists the city is only kept in
 * memory.
 */
package cn.com.pk001.HJKAndroid.base;

import android.app.Activity;
import android.app.Application;

import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import java.util.Stack;

/**
 * 应用程序入口：保存当前城市，记录BaseActivity的页面栈
 */
public class HJKApplication extends Application {
	private static HJKApplication instance;
	//当前城市
	private static String city;
	//BaseActivity页面栈
	private Stack<Activity> activityStack = new Stack<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static HJKApplication getInstance() {
		return instance;
	}

	public static String getCity() {
		return city;
	}

	/**
	 * 设置当前城市，同时存入共享数据"city"（主页显示并发送的城市）
	 */
	public static void setCity(String city) {
		HJKApplication.city = city;
		if (instance != null) {
			ToastUtil.saveSharedPreferences(instance, "city", city);
		}
	}

	/**
	 * 登录用户的昵称
	 */
	public String getNickanme() {
		return ToastUtil.loadSharedPreferences(this, "nickname");
	}

	/**
	 * 添加页面到栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 关闭栈顶的页面
	 */
	public void finishTop() {
		if (!activityStack.isEmpty()) {
			// pop removes the activity before finishing it, so each further call closes the next
			// activity down.
			activityStack.pop().finish();
		}
	}
}
