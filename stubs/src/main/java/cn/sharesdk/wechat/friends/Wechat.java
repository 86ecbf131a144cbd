/*
 * A plain stand-in for ShareSDK's WeChat platform, written for this project: only the name the app
 * asks ShareSDK.getPlatform for.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

	public static final String NAME = "Wechat";
}
