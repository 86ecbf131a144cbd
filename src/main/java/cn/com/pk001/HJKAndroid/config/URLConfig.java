/*
 * Holds a shared, mutable base URL string that stays empty until code assigns it.
 */
package cn.com.pk001.HJKAndroid.config;

public class URLConfig {
	
	public static String XXUrl = "";
	 
}
