/*
 * A plain stand-in for ShareSDK's one-key share panel, written for this project: no share service
 * can be reached here, so the settings are ignored and show() shares nothing.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	public void addHiddenPlatform(String platform) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setText(String text) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
	}

	public void show(Context context) {
	}
}
