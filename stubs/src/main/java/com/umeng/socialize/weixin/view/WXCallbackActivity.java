/*
 * A plain stand-in for Umeng's WeChat callback screen, written for this project: a plain Activity
 * (no WeChat sign-in or share can happen here).
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
