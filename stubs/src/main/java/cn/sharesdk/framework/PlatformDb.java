/*
 * A plain stand-in for a ShareSDK platform's stored account, written for this project: no account
 * is ever signed in, so it holds nothing.
 */
package cn.sharesdk.framework;

public class PlatformDb {

	public String getUserId() {
		return "";
	}

	public String getUserName() {
		return "";
	}

	public String getUserIcon() {
		return "";
	}
}
