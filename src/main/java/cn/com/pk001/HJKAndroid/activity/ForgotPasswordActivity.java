/*
 * Runs a two-step password reset. The first button checks for an 11-character phone number, starts
 * a 60-step countdown helper on itself and asks the server for a verification code, which is kept
 * in checkcode. The second button checks all four fields in order. Only if the typed code equals
 * the stored checkcode does it send the phone and new password to the reset endpoint, then open
 * LoginActivity when the server answers "0". Both requests use a fresh HttpUtils with caching
 * turned off and report through toasts, and onResume reapplies the skin each time the screen
 * returns.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.fragment.CountDownButtonHelper;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

public class ForgotPasswordActivity extends Activity {
	// 找回密码界面
	private EditText edit_ToResetaccount;
	private EditText edit_ToResetVerificationCode;
	private EditText edit_ToResetpasswordd;
	private EditText edit_ToResetConfirmPassword;

	private Button btn_ToResetGetVerificationCode;
	private Button btn_ToResetYourPassword;
	private ImageView image_backForgot;

	/**
	 * Set only when a getCode response carries result "0". It stays null until then, so the equals
	 * check in the reset branch is false and the user is told the code is wrong.
	 */
	private String checkcode;

	private SkinSettingManager mSettingManager;
	/**
	 * View ids that receive the skin in onResume; the layout array is rebuilt from this list on
	 * every resume.
	 */
	private int[] layouts = new int[] { R.id.forgotpwd };
	private RelativeLayout[] layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		
		// Must follow setContentView, because findViewById finds nothing until the layout has been
		// inflated.
		initView();

	}

	private void initView() {
		image_backForgot = (ImageView) findViewById(R.id.image_backForgot);
		edit_ToResetaccount = (EditText) findViewById(R.id.edit_ToResetaccount);
		edit_ToResetVerificationCode = (EditText) findViewById(R.id.edit_ToResetVerificationCode);
		edit_ToResetpasswordd = (EditText) findViewById(R.id.edit_ToResetpasswordd);
		edit_ToResetConfirmPassword = (EditText) findViewById(R.id.edit_ToResetConfirmPassword);
		btn_ToResetGetVerificationCode = (Button) findViewById(R.id.btn_ToResetGetVerificationCode);
		btn_ToResetYourPassword = (Button) findViewById(R.id.btn_ToResetYourPassword);
		// All three clickable views share one listener, which dispatches on the view id.
		image_backForgot.setOnClickListener(listener);
		btn_ToResetGetVerificationCode.setOnClickListener(listener);
		btn_ToResetYourPassword.setOnClickListener(listener);
	}

	// **************验证码
	private void getCode() {
		// The phone is read from the field again rather than passed in, so the value sent is
		// whatever the field holds when the click handler runs; the handler has already checked
		// its length.
		String phone = edit_ToResetaccount.getText().toString().trim();

		RequestParams params = new RequestParams("utf-8");
		params.addQueryStringParameter("phone", phone);
		params.addQueryStringParameter("type", "02");
		String url = "http://www.app-server.example/environmental/CheckCodeServlet";

		HttpUtils httpUtils = new HttpUtils();
		// An expiry of 0 stops HttpUtils from answering from its cache, so every tap reaches the
		// server.
		httpUtils.configCurrentHttpCacheExpiry(0);

		httpUtils.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(ForgotPasswordActivity.this, "网络连接异常",
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// The button becomes unclickable only once a response arrives; the
						// countdown's finish listener makes it clickable again.
						btn_ToResetGetVerificationCode.setClickable(false);
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(arg0.result);
							String result = jsonObject.getString("result");
							// Result "0" stores the code, and "9" and "1" show their toasts. Any
							// other value leaves checkcode as it was and shows nothing. A body
							// without a "result" key makes getString throw, and the catch below
							// swallows it.
							if (result.equals("0")) {
								
								checkcode = jsonObject.getString("checkcode");
							} else if (result.equals("9")) {
								Toast.makeText(ForgotPasswordActivity.this,
										"当前手机号未注册", Toast.LENGTH_SHORT).show();
							} else if (result.equals("1")) {
								Toast.makeText(ForgotPasswordActivity.this,
										"获取验证码失败", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	// *************点击效果
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.image_backForgot:
            finish();
				break;
			case R.id.btn_ToResetGetVerificationCode:
				String ToResetaccount = edit_ToResetaccount.getText()
						.toString().trim();
				// Empty is checked before length, so the third branch's condition is always true
				// whenever it is reached.
				if (ToResetaccount.equals("")) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请输入您的手机号", Toast.LENGTH_SHORT)
					.show();
				} else if (ToResetaccount.length() != 11) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请输入正确的手机号码", Toast.LENGTH_SHORT)
					.show();
				} else if(!ToResetaccount.equals("") && ToResetaccount.length() == 11){
				// The helper starts before getCode is called, so the countdown runs whether or not
				// the request succeeds; the finish listener attached below restores the label and
				// clickability.
				CountDownButtonHelper helper = new CountDownButtonHelper(btn_ToResetGetVerificationCode,"发送验证码", 60, 1);
				helper.start();
				getCode();
				helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
					@Override
					public void finish() {
						btn_ToResetGetVerificationCode.setText("获取验证码");
						btn_ToResetGetVerificationCode.setClickable(true);
					}
				});
				}
				break;
			case R.id.btn_ToResetYourPassword:
				String accout = edit_ToResetaccount.getText().toString()
						.trim();
				String ToResetVerificationCode = edit_ToResetVerificationCode
						.getText().toString().trim();
				// ToResetConfirmPassword holds the new-password field and comfirmpwd the
				// confirmation field. Neither is trimmed, so spaces count toward the 6-character
				// minimum and toward the match.
				String ToResetConfirmPassword = edit_ToResetpasswordd.getText()
						.toString();
				String comfirmpwd = edit_ToResetConfirmPassword.getText()
						.toString();

				// Only the first failing check shows a toast. For example, phone "1380013800" (10
				// characters) stops at the length check before the code or passwords are looked
				// at.
				if (accout.equals("")) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请输入您的手机号", Toast.LENGTH_SHORT)
					.show();
				} else if (accout.length() != 11) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请输入正确的手机号码", Toast.LENGTH_SHORT)
					.show();
				} else if (ToResetVerificationCode.equals("")) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请输入您获取的验证码", Toast.LENGTH_SHORT)
					.show();
				} else if (ToResetConfirmPassword.equals("")) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请输入您的密码", Toast.LENGTH_SHORT)
					.show();
				} else if (ToResetConfirmPassword.length() < 6) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请至少输入6位数字或字母", Toast.LENGTH_SHORT)
					.show();
				} else if (comfirmpwd.equals("")) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请输入您的确认密码", Toast.LENGTH_SHORT)
					.show();
				} else if (comfirmpwd.length() < 6) {
					Toast
					.makeText(ForgotPasswordActivity.this,
							"请至少输入6位数字或字母", Toast.LENGTH_SHORT)
					.show();
				}else if (!ToResetConfirmPassword.equals(comfirmpwd)) {
					Toast
					.makeText(ForgotPasswordActivity.this,
					"密码不一致，请重新输入", Toast.LENGTH_SHORT)
					.show();
				}else {

					// Compares the code against the one kept from the most recent successful
					// getCode response, not against the server.
					if (ToResetVerificationCode.equals(checkcode)) {
						String url = "http://www.app-server.example/environmental/ForgetPasswordServlet";

						RequestParams params = new RequestParams("utf-8");
						params.addQueryStringParameter("phone", accout);
						// The new password travels as a query-string parameter of the GET request.
						params.addQueryStringParameter("password",ToResetConfirmPassword);
						HttpUtils httpUtil = new HttpUtils();
						httpUtil.configCurrentHttpCacheExpiry(0);

						httpUtil.send(HttpRequest.HttpMethod.GET, url, params,
								new RequestCallBack<String>() {

									@Override
									public void onFailure(HttpException arg0,
											String arg1) {
									}

									@Override
									public void onSuccess(ResponseInfo<String> arg0) {
										try {
											JSONObject jsonObject = new JSONObject(
													arg0.result);
											String result = jsonObject.getString("result");
											// Only result "0" produces a toast and navigation; any
											// other result leaves the screen unchanged with no
											// message.
											if (result.equals("0")) {									
												Toast.makeText(ForgotPasswordActivity.this, "重置密码已成功", Toast.LENGTH_SHORT).show();
												// LoginActivity is started without finishing this
												// activity, so this screen stays on the back stack.
												startActivity(new Intent(
														ForgotPasswordActivity.this,
														LoginActivity.class));
											}
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								});
					}else{
						Toast.makeText(ForgotPasswordActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
					}

				}

				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		// The array and the SkinSettingManager are created again on every resume; after the loop,
		// mSettingManager holds the manager for the last id.
		layout = new RelativeLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (RelativeLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
		super.onResume();
	}
}
