/*
 * A plain stand-in for ShareSDK's Sina Weibo platform, written for this project: only the name the app
 * asks ShareSDK.getPlatform for.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";
}
