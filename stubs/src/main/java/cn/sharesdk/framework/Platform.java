/*
 * A plain stand-in for a ShareSDK platform (sign-in through Weibo, QQ or WeChat), written for this
 * project: no account is ever valid; authorize and showUser report an error to the listener, never
 * a user.
 */
package cn.sharesdk.framework;

public class Platform {

	private final String name;
	private PlatformActionListener listener;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return new PlatformDb();
	}

	public boolean isValid() {
		return false;
	}

	/**
	 * An empty body here; ShareSDK clears the stored authorization in this call.
	 */
	public void removeAccount(boolean removeCookie) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		fail(1);
	}

	public void showUser(String account) {
		fail(8);
	}

	private void fail(int action) {
		if (listener != null) {
			listener.onError(this, action, new IllegalStateException(name + " 授权不可用"));
		}
	}
}
