/*
 * Shows the user registration agreement from a fixed HTML string in a WebView. It has a back image
 * that closes the screen, and skins are applied again on each resume.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

/**
 * 用户注册协议页面
 */
public class RegisteredMailActivity extends Activity {
	private ImageView image_RegisteredMail_back;
	private WebView webView1;
	private SkinSettingManager mSettingManager;
	// 协议内容
	private static final String AGREEMENT = "<html><body><h3>用户注册协议</h3>"
			+ "<p>1. 注册时请填写真实有效的手机号码，一个手机号码只能注册一个账号。</p>"
			+ "<p>2. 请妥善保管您的账号和密码，因保管不善造成的损失由用户自行承担。</p>"
			+ "<p>3. 本应用提供的空气质量数据仅供参考。</p>"
			+ "</body></html>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registered_mail);
		image_RegisteredMail_back = (ImageView) findViewById(R.id.image_RegisteredMail_back);
		image_RegisteredMail_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView1 = (WebView) findViewById(R.id.webView1);
		// The encoding argument makes the WebView decode the string as UTF-8, which the Chinese
		// text needs. A null base URL is enough because the HTML has no relative links.
		webView1.loadDataWithBaseURL(null, AGREEMENT, "text/html", "utf-8", null);
	}

	@Override
	protected void onResume() {
		mSettingManager = new SkinSettingManager(this, findViewById(R.id.registeredmaillayout));
		mSettingManager.initSkins();
		super.onResume();
	}
}
