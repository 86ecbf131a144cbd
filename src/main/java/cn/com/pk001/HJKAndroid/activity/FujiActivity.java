/*
 * Sends on/off commands from two toggles to the command endpoint. Each toggle maps its new state
 * to a fixed four-character command string, stores it in the shared command field, and POSTs it
 * with a fixed machine id, showing the server's raw reply in a toast. The back and record images
 * go through the activity's own onClick.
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

public class FujiActivity extends Activity implements View.OnClickListener{
//风机控制界面
	private ImageView imageview_contro_back,image_luyin;
	private ToggleButton tb1,tb2;
	 /**
	  * Shared by both toggle callbacks and overwritten on every toggle. Each callback sets it and
	  * then reads it in the same call, so the request always carries the command just chosen.
	  */
	 String command = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.acitivity_contro_fuji);
		initView();
	}

	private void initView() {
		imageview_contro_back = (ImageView) findViewById(R.id.imageview_contro_back);
		imageview_contro_back.setOnClickListener(this);
		image_luyin = (ImageView) findViewById(R.id.image_luyin);
		image_luyin.setOnClickListener(this);
		tb1 = (ToggleButton) findViewById(R.id.tb1);
		tb2 = (ToggleButton) findViewById(R.id.tb2);
		tb1.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
				@Override
				public void onToggle(boolean on) {
					// tb1 on sends "A801" and off sends "A800"; tb2 follows the same pattern with
					// "AA01" and "AA00".
					if(on){
					Toast.makeText(FujiActivity.this, "开", Toast.LENGTH_SHORT).show();
					command = "A801";
					}else {
					Toast.makeText(FujiActivity.this, "关", Toast.LENGTH_SHORT).show();
				    command = "A800";
					}
					// The command string itself is shown as a second toast, after the on/off
					// toast.
					Toast.makeText(FujiActivity.this, command, Toast.LENGTH_SHORT).show();
					 RequestParams params = new RequestParams("utf-8");
		             // The machine id is a constant, so every toggle on this screen targets the
		             // same machine.
		             params.addQueryStringParameter("machineid", "HJKZJSEF123Y");
		             params.addQueryStringParameter("command", command);    
		             String url = "http://www.app-server.example/environmental/UpdCommandServlet";
		             HttpUtils httpUtils = new HttpUtils();
		             // Turns off HttpUtils response caching so each toggle reaches the server.
		             httpUtils.configCurrentHttpCacheExpiry(0);

		             // The method is POST, but the parameters were added as query-string
		             // parameters, so they travel in the URL.
		             httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
		                 new RequestCallBack<String>() {

		                     @Override
		                     public void onFailure(HttpException arg0, String arg1) {
		                     	Toast.makeText(FujiActivity.this, "连接服务器异常", Toast.LENGTH_SHORT).show();
		                     }

		                     @Override
			                 public void onSuccess(ResponseInfo<String> arg0) {
			                     // The raw response body is shown as is; it is not parsed or
			                     // checked for a result code.
			                     Toast.makeText(FujiActivity.this, arg0.result, Toast.LENGTH_SHORT).show();	   			  
			                 }
		                 });
					}
			});
		
		// Mirrors the tb1 handler except for the command values, so changes to the request must be
		// made in both handlers.
		tb2.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
				@Override
				public void onToggle(boolean on) {
					if(on){
					Toast.makeText(FujiActivity.this, "开", Toast.LENGTH_SHORT).show();	
					command = "AA01";
					}else {
						 Toast.makeText(FujiActivity.this, "关", Toast.LENGTH_SHORT).show();
						 command = "AA00";
					}
					Toast.makeText(FujiActivity.this, command, Toast.LENGTH_SHORT).show();
					 RequestParams params = new RequestParams("utf-8");
		             params.addQueryStringParameter("machineid", "HJKZJSEF123Y");
		             params.addQueryStringParameter("command", command);    
		             String url = "http://www.app-server.example/environmental/UpdCommandServlet";
		             HttpUtils httpUtils = new HttpUtils();
		             httpUtils.configCurrentHttpCacheExpiry(0);

		             httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
		                 new RequestCallBack<String>() {

		                     @Override
		                     public void onFailure(HttpException arg0, String arg1) {
		                     	Toast.makeText(FujiActivity.this, "连接服务器异常", Toast.LENGTH_SHORT).show();
		                     }

		                     @Override
			                 public void onSuccess(ResponseInfo<String> arg0) {
			                     Toast.makeText(FujiActivity.this, arg0.result, Toast.LENGTH_SHORT).show();
									
			                 }
		                 });
				}
		});
		
}

	/**
	 * Handles only the two images registered in initView; the toggles report through their own
	 * callbacks.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_contro_back://返回
           FujiActivity.this.finish();
			break;
		case R.id.image_luyin://录音
       // VoiceActivity opens on top of this screen, which is not finished and stays on the back
       // stack.
       Intent intent = new Intent(this,VoiceActivity.class);
       startActivity(intent);
			break;
		default:
			break;
		}
		
	}

}
