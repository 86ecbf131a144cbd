/*
 * Wraps a single result string with an accessor pair and a toString.
 */
package cn.com.pk001.HJKAndroid.bean;

/**
 * 
 *	服务器返回结果信息
 */
public class StatusBean {

	private String result;// 返回结果

	public String getResult() {
		return result;
	}

	/**
	 * The parameter is named key, but it sets result.
	 */
	public void setResult(String key) {
		this.result = key;
	}

	@Override
	public String toString() {
		return "StatusBean [result=" + result + "]";
	}

}
