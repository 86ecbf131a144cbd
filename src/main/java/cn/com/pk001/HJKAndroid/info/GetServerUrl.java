/*
 * Holds the base server address in one static field that callers read through getUrl.
 */
package cn.com.pk001.HJKAndroid.info;

public class GetServerUrl {
	
	static String url = "http://192.168.23.3:8080/PersonalHomePage";
	
	//获取域名
	public static String getUrl(){
		return url;
	}
	
}
