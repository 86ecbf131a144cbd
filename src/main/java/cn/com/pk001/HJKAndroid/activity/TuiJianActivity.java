/*
 * Asks a server for the address of the advertisement page and opens that page inside this screen's
 * WebView. The request is sent asynchronously with xUtils from onCreate. Its callback checks the
 * JSON result field and then either loads the returned url or shows a toast.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐页面：显示首页广告对应的网页
 */
public class TuiJianActivity extends Activity {
	private WebView webView;
	private SkinSettingManager mSettingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuijian);
		webView = (WebView) findViewById(R.id.webView);
		// Setting a plain WebViewClient keeps links opening inside this WebView instead of passing
		// them to a browser.
		webView.setWebViewClient(new WebViewClient());
		initData();
	}

	@Override
	protected void onResume() {
		mSettingManager = new SkinSettingManager(this, findViewById(R.id.guanggaolayout));
		mSettingManager.initSkins();
		super.onResume();
	}

	/**
	 * 获取广告的网址并打开
	 */
	private void initData() {
		String url = "http://www.airwatch.example/environmental/ADImgUrlServlet";
		HttpUtils http = new HttpUtils();
		// A cache expiry of 0 makes every request fetch a fresh address rather than reuse a cached
		// response.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(TuiJianActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject obj = new JSONObject(arg0.result);
					// The response is expected to be JSON such as {"result":"0","url":...}. Any
					// other result shows a server error toast. A body that does not parse, or
					// lacks these keys, is only logged and leaves the page blank.
					if (obj.getString("result").equals("0")) {
						webView.loadUrl(obj.getString("url"));
					} else {
						Toast.makeText(TuiJianActivity.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
