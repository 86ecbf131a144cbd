/*
 * Generic server reply: a result string and a typed item list, readable only through getters.
 */
package cn.com.pk001.HJKAndroid.network;

import java.util.List;

/**
 * 服务器返回的数据：{result, list}
 */
public class DataBean<T> {

	private String result;// 返回结果，"0"为成功
	private List<T> list;// 数据列表

	public String getResult() {
		return result;
	}

	public List<T> getList() {
		return list;
	}
}
