/*
 * A plain stand-in for ShareSDK's platform listener, written for this project. With the stand-in
 * Platform only onError is ever called.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
