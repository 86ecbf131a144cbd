/*
 * Screen with two on/off switches that each send a command code for a fixed machine id to a remote
 * servlet, plus a back image and an image that opens VoiceActivity. onCreate hides the title bar,
 * sets the layout and then calls initView, which finds the views and wires every listener. Each
 * switch handler writes its code into the shared command field, shows it in a toast and posts it
 * with xUtils HttpUtils with the cache expiry set to zero. The server's reply text, or a fixed
 * error message on failure, is shown as a toast.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zcw.togglebutton.ToggleButton;

public class ZhuJiActivity extends Activity implements View.OnClickListener {
	private ImageView imageview_contro_back;
	private ImageView image_luyin;
	private ToggleButton tb1;
	private ToggleButton tb2;
	/**
	 * Holds the code chosen by the most recent toggle of either switch; each handler sets it just
	 * before building its request, so the request carries the value chosen in that toggle.
	 */
	String command = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws once the
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.acitivity_contro_zhuji);
		initView();
	}

	private void initView() {
		imageview_contro_back = (ImageView) findViewById(R.id.imageview_contro_back);
		imageview_contro_back.setOnClickListener(this);
		image_luyin = (ImageView) findViewById(R.id.image_luyin);
		image_luyin.setOnClickListener(this);
		//设置开关
		tb1=(ToggleButton) findViewById(R.id.tb1);
		tb2=(ToggleButton) findViewById(R.id.tb2);
		// First switch: on sends "A811" and off sends "A810"; a request goes out on every toggle,
		// and nothing waits for an earlier request to finish.
		tb1.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					Toast.makeText(ZhuJiActivity.this, "开", Toast.LENGTH_SHORT)
							.show();
					command = "A811";
				} else {
					Toast.makeText(ZhuJiActivity.this, "关", Toast.LENGTH_SHORT)
							.show();
					command = "A810";
				}
				Toast.makeText(ZhuJiActivity.this, command, Toast.LENGTH_SHORT).show();
				// A new RequestParams is built for each toggle, so no parameters carry over
				// between requests; both values go in the query string even though the method is
				// POST.
				RequestParams params = new RequestParams("utf-8");
				params.addQueryStringParameter("machineid", "HJKZJSEF123Y");
				params.addQueryStringParameter("command", command);
				String url = "http://controller.example/environmental/UpdCommandServlet";
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.configCurrentHttpCacheExpiry(0);//设置为不拿缓存
				httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0, String arg1) {
								Toast.makeText(ZhuJiActivity.this, "连接服务器异常", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								Toast.makeText(ZhuJiActivity.this,
										responseInfo.result, Toast.LENGTH_SHORT)
										.show();
							}
						});
			}
		});
		// Second switch follows the same path as the first, with "AA11" for on and "AA10" for off,
		// writing into the same command field.
		tb2.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					Toast.makeText(ZhuJiActivity.this, "开", Toast.LENGTH_SHORT)
							.show();
					command = "AA11";
				} else {
					Toast.makeText(ZhuJiActivity.this, "关", Toast.LENGTH_SHORT)
							.show();
					command = "AA10";
				}
				Toast.makeText(ZhuJiActivity.this, command, Toast.LENGTH_SHORT).show();
				RequestParams params = new RequestParams("utf-8");
				params.addQueryStringParameter("machineid", "HJKZJSEF123Y");
				params.addQueryStringParameter("command", command);
				String url = "http://controller.example/environmental/UpdCommandServlet";
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.configCurrentHttpCacheExpiry(0);//设置为不拿缓存
				httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0, String arg1) {
								Toast.makeText(ZhuJiActivity.this, "连接服务器异常", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								Toast.makeText(ZhuJiActivity.this,
										responseInfo.result, Toast.LENGTH_SHORT)
										.show();
							}
						});
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back image and the voice image are handled; clicks from any other view id fall
		// through and do nothing.
		switch (v.getId()) {
		case R.id.imageview_contro_back:
			finish();
			break;
		case R.id.image_luyin:
			Intent intent = new Intent(ZhuJiActivity.this,
					VoiceActivity.class);
			startActivity(intent);
			break;
		}
	}
}
