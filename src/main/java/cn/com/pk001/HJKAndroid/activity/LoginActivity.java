/*
 * Logs the user in either with phone number and password or through a third-party account. On
 * success it stores the returned profile in the "test" preferences and opens the main screen.
 * Phone login runs its HTTP post on a worker thread. Third-party login asks the chosen platform
 * for the user, and onComplete then builds a GET request from the platform's user id, name and
 * icon. Both paths report only by sending message codes to the handler, which shows toasts or
 * starts MainActivity. The no3type field carries the chosen platform code from authorize into
 * onComplete.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.LoginBean;
import cn.com.pk001.HJKAndroid.bean.LoginTheThirdPartyBean;
import cn.com.pk001.HJKAndroid.info.LoginInfo;
import cn.com.pk001.HJKAndroid.info.LoginTheThirdPartyInfo;
import cn.com.pk001.HJKAndroid.utils.MyUtils_Http;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.UIUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 登录页面：手机号登录，微博/QQ/微信第三方登录
 */
public class LoginActivity extends Activity implements PlatformActionListener {
	private EditText edit_userName;
	private EditText edit_passWord;
	private Button btn_Login;
	private Button btn_registered;
	private ImageView image_weiBo;
	private ImageView image_qq;
	private ImageView image_weiXi;
	private Context mContext;
	/**
	 * This is read once in onCreate and written by saveUser with every login.
	 */
	private String imei;
	// 第三方类型 03微博 02QQ 01微信
	private String no3type;
	private SkinSettingManager mSettingManager;

	/**
	 * These are the message codes for the handler. Each one maps to a single toast, and only
	 * LOGIN_SUCCESS also leaves this screen.
	 */
	private static final int LOGIN_SUCCESS = 1;
	private static final int LOGIN_FAIL = 2;
	private static final int NET_FAIL = 3;
	private static final int AUTH_ERROR = 4;
	private static final int AUTH_CANCEL = 5;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_SUCCESS:
				Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				finish();
				break;
			case LOGIN_FAIL:
				Toast.makeText(mContext, "用户名或密码错误", Toast.LENGTH_SHORT).show();
				break;
			case NET_FAIL:
				Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			case AUTH_ERROR:
				Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
				break;
			case AUTH_CANCEL:
				Toast.makeText(mContext, "授权已取消", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mContext = this;
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		initView();
	}

	@Override
	protected void onResume() {
		mSettingManager = new SkinSettingManager(this, findViewById(R.id.loginlayout));
		mSettingManager.initSkins();
		super.onResume();
	}

	private void initView() {
		edit_userName = (EditText) findViewById(R.id.edit_userName);
		edit_passWord = (EditText) findViewById(R.id.edit_passWord);
		btn_Login = (Button) findViewById(R.id.btn_Login);
		btn_registered = (Button) findViewById(R.id.btn_registered);
		image_weiBo = (ImageView) findViewById(R.id.image_weiBo);
		image_qq = (ImageView) findViewById(R.id.image_qq);
		image_weiXi = (ImageView) findViewById(R.id.image_weiXi);
		btn_Login.setOnClickListener(listener);
		btn_registered.setOnClickListener(listener);
		image_weiBo.setOnClickListener(listener);
		image_qq.setOnClickListener(listener);
		image_weiXi.setOnClickListener(listener);
	}

	/**
	 * One listener serves all five clickable views and chooses the action by view id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_Login:
				String phone = edit_userName.getText().toString().trim();
				String password = edit_passWord.getText().toString().trim();
				// Both fields are trimmed before the empty checks, so whitespace alone counts as
				// empty. The login thread only starts when both fields are filled.
				if (phone.equals("")) {
					Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
				} else if (password.equals("")) {
					Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					// The network request runs off the main thread. The runnable reads both fields
					// again itself instead of receiving the values checked here.
					new Thread(runnable).start();
				}
				break;
			case R.id.btn_registered:
				startActivity(new Intent(mContext, MobilePhoneRegisteredActivity.class));
				break;
			case R.id.image_weiBo:
				// The second argument is the no3type code later sent to the server.
				authorize(SinaWeibo.NAME, "03");
				break;
			case R.id.image_qq:
				authorize(QQ.NAME, "02");
				break;
			case R.id.image_weiXi:
				authorize(Wechat.NAME, "01");
				break;
			}
		}
	};

	/**
	 * 手机号登录
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			String phone = edit_userName.getText().toString().trim();
			String password = edit_passWord.getText().toString().trim();
			// Having no network and getting a null response are both reported as NET_FAIL.
			if (!MyUtils_Http.isNetworkConnected(mContext)) {
				handler.sendEmptyMessage(NET_FAIL);
				return;
			}
			String result = MyUtils_Http.requestByHttpPost(phone, password, UIUtils.LoginUI);
			if (result == null) {
				handler.sendEmptyMessage(NET_FAIL);
				return;
			}
			List<LoginBean> list = LoginInfo.getStringByJson(result);
			// Login only succeeds when the parsed list has at least one bean and that bean's
			// result is "0". A null or empty list, or any other result, is reported as LOGIN_FAIL.
			if (list != null && list.size() > 0 && list.get(0).getResult().equals("0")) {
				LoginBean bean = list.get(0);
				// Phone logins save an empty type, while third-party logins save the platform
				// code. The stored type therefore tells the two kinds apart.
				saveUser(bean.getId(), bean.getSessionid(), bean.getUserphone(),
						bean.getNickName(), "", bean.getSrcimg(), bean.getSex(),
						bean.getBirthday(), bean.getHomeaddress());
				handler.sendEmptyMessage(LOGIN_SUCCESS);
			} else {
				handler.sendEmptyMessage(LOGIN_FAIL);
			}
		}
	};

	/**
	 * 第三方授权，结果回到PlatformActionListener
	 */
	private void authorize(String name, String type) {
		// The code is kept in a field because the platform result arrives later in onComplete,
		// which has no other way to know which code to send.
		no3type = type;
		ShareSDK.initSDK(this);
		Platform platform = ShareSDK.getPlatform(this, name);
		platform.setPlatformActionListener(this);
		// The outcome arrives later through this activity's onComplete, onError or onCancel, not
		// as a return value.
		platform.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// 授权成功，用第三方账号登录服务器
		PlatformDb db = platform.getDb();
		// The user id, name and icon from the platform's local db are URL-encoded as UTF-8.
		// TheThirdParty is joined directly to no3username=, so it must already end with the query
		// separator.
		try {
			String url = UIUtils.TheThirdParty + "no3username="
					+ URLEncoder.encode(db.getUserId(), "utf-8") + "&no3type=" + no3type
					+ "&nickname=" + URLEncoder.encode(db.getUserName(), "utf-8")
					+ "&srcimg=" + URLEncoder.encode(db.getUserIcon(), "utf-8");
			// A null response is reported as NET_FAIL.
			String result = MyUtils_Http.requestByHttpGet(url);
			if (result == null) {
				handler.sendEmptyMessage(NET_FAIL);
				return;
			}
			List<LoginTheThirdPartyBean> list = LoginTheThirdPartyInfo.getStringByTheThird(result);
			// Writing "0".equals tolerates a null result field. Any result other than "0" is
			// reported as AUTH_ERROR.
			if (list.size() > 0 && "0".equals(list.get(0).getResult())) {
				LoginTheThirdPartyBean bean = list.get(0);
				saveUser(bean.getUserid(), bean.getSessionid(), bean.getNo3username(),
						bean.getNickname(), no3type, bean.getSrcimg(), bean.getSex(),
						bean.getBirthday(), bean.getHomeaddress());
				handler.sendEmptyMessage(LOGIN_SUCCESS);
			} else {
				handler.sendEmptyMessage(AUTH_ERROR);
			}
		} catch (Exception e) {
			// Any exception from encoding, the request or parsing, including a null list reaching
			// size(), ends as AUTH_ERROR.
			e.printStackTrace();
			handler.sendEmptyMessage(AUTH_ERROR);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		handler.sendEmptyMessage(AUTH_ERROR);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		handler.sendEmptyMessage(AUTH_CANCEL);
	}

	/**
	 * 保存登录用户的信息，其他页面从"test"读取
	 */
	private void saveUser(String id, String sssionid, String username, String nickName,
			String type, String srcimg, String sex, String birthday, String homeaddress) {
		// Everything goes into the private preferences file "test" in one batch. Nickname and icon
		// are each written under two keys, nickName and nickname, srcimg and icon, so code reading
		// either key finds them. The session id is stored under the key sssionid.
		SharedPreferences.Editor editor = getSharedPreferences("test", MODE_PRIVATE).edit();
		editor.putString("id", id);
		editor.putString("sssionid", sssionid);
		editor.putString("username", username);
		editor.putString("nickName", nickName);
		editor.putString("nickname", nickName);
		editor.putString("imei", imei);
		editor.putString("type", type);
		editor.putString("srcimg", srcimg);
		editor.putString("icon", srcimg);
		editor.putString("sex", sex);
		editor.putString("birthday", birthday);
		editor.putString("homeaddress", homeaddress);
		// commit writes synchronously, so the profile is saved before LOGIN_SUCCESS is sent and
		// before the next screen can read it.
		editor.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
}
