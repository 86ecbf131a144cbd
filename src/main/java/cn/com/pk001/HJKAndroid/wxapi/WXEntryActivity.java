package cn.com.pk001.HJKAndroid.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
