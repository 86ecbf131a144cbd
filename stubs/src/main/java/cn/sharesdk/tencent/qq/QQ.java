/*
 * A plain stand-in for ShareSDK's QQ platform, written for this project: only the name the app
 * asks ShareSDK.getPlatform for.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

	public static final String NAME = "QQ";
}
