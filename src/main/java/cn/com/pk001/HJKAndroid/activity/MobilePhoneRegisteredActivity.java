/*
 * Phone-number registration screen. Tapping the get-code button checks the number, starts a
 * CountDownButtonHelper on the button and calls getCode, whose asynchronous callback stores the
 * server's code in checkcode. Tapping register runs the runnable on a new thread: it checks the
 * inputs in a fixed order, compares the typed code with checkcode, and only then posts the phone
 * number and password, sending every result back to the UI thread as a toast. checkcode is the
 * state the two paths share, so registration can only pass after a code request has returned
 * result "0". Skin backgrounds are applied again on every resume.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.CheckCodeBean;
import cn.com.pk001.HJKAndroid.bean.MobilePhoneRegisteredBean;
import cn.com.pk001.HJKAndroid.fragment.CountDownButtonHelper;
import cn.com.pk001.HJKAndroid.info.CheckCodeInfo;
import cn.com.pk001.HJKAndroid.info.MobilePhoneRegisteredInfo;
import cn.com.pk001.HJKAndroid.utils.MyUtils_Http;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.UIUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 手机注册页面
 */
public class MobilePhoneRegisteredActivity extends Activity {

	private Button btn_registered;
	private ImageButton image_register_back;
	private Context mContext;
	private CheckBox agreement;
	private RelativeLayout[] layout;
	private SkinSettingManager mSettingManager;
	private List<MobilePhoneRegisteredBean> list;
	private Button Code;
	private EditText RegPassword;
	private EditText ConfirmPassword;
	private EditText account;
	private EditText VerificationCode;
	private List<CheckCodeBean> list1 = new ArrayList<CheckCodeBean>();
	/**
	 * Written by getCode's callback when the result is "0", and by runCode; it stays null until
	 * then, so a register attempt before any code arrives always fails the code check.
	 */
	private String checkcode;
	/**
	 * Set by runCode to the result of the last entry it parses.
	 */
	String resultt;
	

	// 写所有模块要换肤的背景
	private int layouts[] = new int[] {  R.id.mobileregisteredlayout };
	// 记录状态
	Boolean boo = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered);

		mContext = this;
		initViews();
	}

	@Override
	protected void onResume() {
		// The layout array and SkinSettingManager are rebuilt on every resume, not once in
		// onCreate.
		layout = new RelativeLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (RelativeLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
		super.onResume();
	}

	private void initViews() {
		image_register_back = (ImageButton) findViewById(R.id.image_register_back);
		/*
		 * 注册
		 */
		btn_registered = (Button) findViewById(R.id.btn_registere);
		/*
		 * 用户协议
		 */
		agreement = (CheckBox) findViewById(R.id.text_agreement);
		//账号
		account = (EditText) findViewById(R.id.edit_account);
		// Only IME_ACTION_NONE is handled here: it hides the keyboard if the manager is active and
		// returns true to consume the event; every other action returns false and keeps the
		// default behaviour.
		account.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_NONE) {
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					handled = true;
				}
				return handled;
			}
		});
		//密码
		RegPassword = (EditText) findViewById(R.id.edit_passwordd);
		//确认密码
		ConfirmPassword = (EditText) findViewById(R.id.edit_ConfirmPassword);
		//获取验证码按钮
		Code = (Button) findViewById(R.id.btn_GetVerificationCode);
		//验证码框
		VerificationCode = (EditText) findViewById(R.id.edit_VerificationCode);
		//设置点击事件
		Code.setOnClickListener(listener);
		agreement.setOnClickListener(listener);
		image_register_back.setOnClickListener(listener);
		btn_registered.setOnClickListener(listener);
	}
		// 点击事件
		View.OnClickListener listener = new View.OnClickListener() {

			// Dispatches the four clickable views by id; ids not listed here are ignored.
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.image_register_back:

					finish();

					break;
				// 获取验证码按钮设置点击事件
				case R.id.btn_GetVerificationCode:
					// The phone number must be non-empty and exactly 11 characters after trimming;
					// only the length is checked, not whether the characters are digits, so
					// "1380013800a" would pass.
					String toResetaccount = account.getText().toString().trim();
					if (toResetaccount.equals("")) {
						Toast.makeText(MobilePhoneRegisteredActivity.this,
								"请输入手机号码", Toast.LENGTH_SHORT).show();
					}else if (toResetaccount.length() != 11) {
						Toast.makeText(MobilePhoneRegisteredActivity.this,
								"请输入正确的手机号码", Toast.LENGTH_SHORT).show();

					} else if (!toResetaccount.equals("") && toResetaccount.length() == 11){
						// 设置监听事件
						CountDownButtonHelper helper = new CountDownButtonHelper(Code, "发送验证码", 60, 1);
						// 调用开始方法
						helper.start();
						// The helper is started before the request is sent, and the finish
						// listener below restores the button's label, white text and clickability
						// when the helper reports it has ended.
						getCode();
						
						// 设置结束监听
						helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
							@Override
							public void finish() {
								Code.setText("获取验证码");
								Code.setTextColor(Color.WHITE);
								Code.setClickable(true);
							}
						});
					}
					break;
				case R.id.btn_registere:					
					// Validation and the registration request run on a fresh thread, so any UI
					// change from the runnable has to go through runOnUiThread.
					new Thread(runnable).start();
					
					break;
				case R.id.text_agreement:
					// Only checking the box opens RegisteredMailActivity; unchecking it just
					// resets boo to false.
					if (agreement.isChecked()) {

						Intent intent = new Intent(mContext,RegisteredMailActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} else {
						boo = false;
					}
					break;

				}

			}
		};

		//获取验证码
		Runnable runCode = new Runnable() {

			// Fetches a code with a blocking GET and keeps the result and checkcode of the last
			// entry in the parsed list; a null response or an empty list leaves both fields as
			// they were.
			public void run() {
				String phone = account.getText().toString().trim();			
				if (MyUtils_Http.isNetworkConnected(mContext)) {
					String str = MyUtils_Http.requestByHttpGet(UIUtils.CheckCodeUI + "?phone=" + phone + "&type=01");
					if (str != null) {
						list1 = CheckCodeInfo.getStringJson(str);
						if (list1 != null && list1.size() > 0) {
							for (int i = 0; i < list1.size(); i++) {
								resultt = list1.get(i).getResult();
								checkcode = list1.get(i).getCheckcode();
								Log.e("result...", String.valueOf(resultt));
							}
						}	
					} 
				} else {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
					}});
				}
			}
		};
		/**
		 * Checks run in this order and stop at the first failure, each showing its own toast:
		 * phone empty, phone not 11 characters, code empty, password empty, password shorter than
		 * 6, confirmation empty, confirmation shorter than 6, the two passwords differ, and the
		 * typed code differs from checkcode. For example, password "abc12" with a correct phone
		 * and code stops at the length check, because 5 is less than 6.
		 */
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {				
				String phone = account.getText().toString().trim();
				String password = RegPassword.getText().toString().trim();
				String ConfirmPassw = ConfirmPassword.getText().toString().trim();
				String vercode = VerificationCode.getText().toString().trim();
				
				if (phone.equals("") ) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
					}});
					return;
				}else if (phone.length() != 11) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					}});
					return;
				}else if (vercode.equals("")) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "请输入获取的验证码", Toast.LENGTH_SHORT).show();
					}});
					return;
				}else if (password.equals("")) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
					}});
					return;
				} else if (password.length() < 6) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "请至少输入6位数字或字母", Toast.LENGTH_SHORT).show();
					}});
					return;

				} else if (ConfirmPassw.equals("")) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "请输入确认密码", Toast.LENGTH_SHORT).show();
					}});
					return;
				} else if (ConfirmPassw.length() < 6) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "请至少输入6位数字或字母", Toast.LENGTH_SHORT).show();
					}});
					return;
				} else if (!password.equals(ConfirmPassw)) {
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "两次密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
					}});
					return;
				} else if(vercode.equals(checkcode)){
					//联网操作
					if (MyUtils_Http.isNetworkConnected(mContext)) {
						//进行提交数据
						String result = MyUtils_Http.requestByHttpPost(phone,password,UIUtils.RegisteredUI);
						System.out.println(".....数据数据：" + result);
						if (result != null) {
							list = MobilePhoneRegisteredInfo.getStringByJson(result);
							if (list != null && list.size() > 0) {
								// Only the first entry's key is used: "0" shows failure, "4"
								// already registered, and "1" success, which also opens
								// LoginActivity; any other key, or a null or empty response, shows
								// nothing.
								String key = list.get(0).getKey();
								System.out.println("...key:" + key);
								VerificationCode.getText().toString().trim();
								if (key.equals("0")) {
									runOnUiThread(new Runnable() { public void run() {
									Toast.makeText(mContext, "注册失败", Toast.LENGTH_SHORT).show();
									}});
								} else if (key.equals("4")) {
									runOnUiThread(new Runnable() { public void run() {
									Toast.makeText(mContext, "已注册", Toast.LENGTH_SHORT).show();
									}});
								} else if (key.equals("1")) {
									runOnUiThread(new Runnable() { public void run() {
									Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
									startActivity(new Intent(MobilePhoneRegisteredActivity.this, LoginActivity.class));
									}});
								}
							}
						}
					}else{
						runOnUiThread(new Runnable() { public void run() {
						Toast.makeText(mContext, "连接网络失败！", Toast.LENGTH_SHORT).show();
						}});
									
					}
				}else{
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(mContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
					}});
				}				
			}
		};
	
	// 对验证码接口封装
	private void getCode() {
	
			// The request is sent asynchronously with caching turned off, and its callbacks run on
			// the UI thread, which is why the Toasts below are shown without runOnUiThread.
			String phone = account.getText().toString().trim();
			// 配置访问网络参数
			RequestParams params = new RequestParams("utf-8");
			// 添加phone和type两个参数
			params.addQueryStringParameter("phone", phone);
			// Type "01" is sent with every code request.
			params.addQueryStringParameter("type", "01");
			String url = "http://www.envapp.example/environmental/CheckCodeServlet";
			// 创建网络请求类
			HttpUtils httpUtils = new HttpUtils();
			// 不设置缓存
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(HttpRequest.HttpMethod.GET, url, params,
					new RequestCallBack<String>() {
						// 访问网络失败调用的方法
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Toast.makeText(MobilePhoneRegisteredActivity.this,
									"网络连接异常", Toast.LENGTH_SHORT).show();

						}

						// 访问网络成功调用的方法
						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							/*
							 * 请求网络成功,就将按钮显示不能点击,4是获取验证码绑定的手机号已经被注册了,1是获取验证码失败了,
							 * 0是成功获取了验证码
							 */

							// 获取验证码按钮不可点
							Code.setClickable(false);
							// The button is made unclickable on every successful response,
							// whatever the result code; only the countdown's finish listener makes
							// it clickable again.
							try {
								// 构造jsonobject对象,解析json数据
								JSONObject jsonObject = new JSONObject(
										arg0.result);
								// A missing "result" or "checkcode" key throws a JSONException,
								// which is caught and logged below, so checkcode keeps its
								// previous value.
								String result = jsonObject.getString("result");
								// 0是获取到验证码成功了
								if (result.equals("0")) {
									checkcode = jsonObject
											.getString("checkcode");
								}
								// 4是手机号已被注册
								else if (result.equals("4")) {
									Toast.makeText(
											MobilePhoneRegisteredActivity.this,
											"当前手机号已被注册", Toast.LENGTH_SHORT)
											.show();
								}
								// 1 失败
								else if (result.equals("1")) {
									Toast.makeText(
											MobilePhoneRegisteredActivity.this,
											"获取验证码失败", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

		
	}
	
}
