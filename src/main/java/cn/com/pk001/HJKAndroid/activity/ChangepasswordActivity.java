/*
 * Lets a logged-in user change their password. onCreate reads the device IMEI and the user id
 * saved under "id" in the "test" preferences, and initView wires the back and confirm buttons.
 * Confirm starts a background thread that checks the three fields, sends the change through
 * MyUtils_Http when the network is up, and parses the reply with ChangepasswordInfo. That thread
 * is not the UI thread, so every toast it shows is posted with runOnUiThread.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.bean.ChangepasswordBean;
import cn.com.pk001.HJKAndroid.info.ChangepasswordInfo;
import cn.com.pk001.HJKAndroid.utils.MyUtils_Http;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.UIUtils;

import java.util.List;

public class ChangepasswordActivity extends Activity {

	private EditText TheOriginalPassword;// 原始密码
	private EditText NewPassword;// 新密码
	private EditText confirmPassword;// 确定密码
	private Button ConfirmTheChange;// 确认修改
	private ImageButton changePassword_back;// 修改密码页面返回
	private List<ChangepasswordBean> list;
	private String imei;
	private String Userid;
	private Context mContext;
	private RelativeLayout[] layout;

	private SkinSettingManager mSettingManager;
	private int[] layouts = new int[] { R.id.changepasswordlayout };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei = mTelephonyMgr.getDeviceId();
		this.imei = imei;
		Log.e("TAG", "imei:---" + this.imei + "---" + imei);
		System.out.println(".....imie:" + imei);
		// 取出登录保存的用户id
		SharedPreferences pre = getSharedPreferences("test", MODE_PRIVATE);// 实例化SharedPreferences对象
		// An empty string, the default when no id is stored, is the not-logged-in marker that the
		// confirm button tests.
		Userid = pre.getString("id", "");
		Log.e("id....", Userid);
		mContext = this;
		// 初始化
		initView();
	}

	@Override
	protected void onResume() {
		// Skins are reapplied on every resume so a change made on another screen shows on return;
		// this layout's container is a RelativeLayout.
		layout = new RelativeLayout[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			layout[i] = (RelativeLayout) findViewById(layouts[i]);
			mSettingManager = new SkinSettingManager(this, layout[i]);
			mSettingManager.initSkins();
		}
		super.onResume();
	}

	/**
	 * 初始化相关
	 */
	private void initView() {
		// 密码修改页面的返回
		changePassword_back = (ImageButton) this
				.findViewById(R.id.image_changePassword_back);
		// 原始密码
		TheOriginalPassword = (EditText) this
				.findViewById(R.id.edit_TheOriginalPassword);
		TheOriginalPassword
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Action id 2 hides the keyboard and consumes the event. Any other action
						// returns false so the default editor handling runs.
						if (actionId == 2) {
							InputMethodManager imm = (InputMethodManager) v
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm.isActive()) {
								imm.hideSoftInputFromWindow(v
										.getApplicationWindowToken(), 0);
							}
							return true;
						}
						return false;
					}
				});
		// 新密码
		NewPassword = (EditText) this.findViewById(R.id.edit_newPassword);
		// 确认密码
		confirmPassword = (EditText) this
				.findViewById(R.id.edit_CP_confirmPassword);
		// 确认修改
		ConfirmTheChange = (Button) this.findViewById(R.id.btn_ConfirmTheChange);
		// 点击事件
		changePassword_back.setOnClickListener(listener);
		ConfirmTheChange.setOnClickListener(listener);
	}

	/**
	 * 监听事件
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.image_changePassword_back:
				ChangepasswordActivity.this.finish();
				break;
			case R.id.btn_ConfirmTheChange:
				// The request runs on a new thread because requestByChangepasswordHttpPost returns
				// its reply directly and so blocks until the server answers. With no stored id,
				// only a toast is shown.
				if (!Userid.equals("")) {
					new Thread(runnable).start();
				} else if (Userid.equals("")) {
					Toast.makeText(ChangepasswordActivity.this, "未登录", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			System.out.println("....idid:" + Userid);
			// The fields are read on the worker thread, and the checks below run in order,
			// reporting only the first failure. For original "abc12", new "abcdef" and confirm
			// "abcdeg", the mismatch is reported. With matching new passwords, "abc12" then fails
			// the length test because 5 < 6.
			String OriginalPwd = TheOriginalPassword.getText().toString()
					.trim();
			String usrpwnew = NewPassword.getText().toString().trim();
			String confirmPwd = confirmPassword.getText().toString().trim();
			// 新密码与确定密码是否一致
			if (!usrpwnew.equals(confirmPwd)) {
				runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(mContext, "新密码与确定密码不一致", Toast.LENGTH_SHORT).show();
				}});
			} else if (OriginalPwd.equals("") || usrpwnew.equals("")
					|| confirmPwd.equals("")) {
				runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(mContext, "原始密码和新密码不能为空", Toast.LENGTH_SHORT).show();
				}});
			} else if (OriginalPwd.length() < 6) {
				// Only the original password is held to the six-character minimum; the new
				// password gets no length check.
				runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(mContext, "请输入6位以上数字或字母", Toast.LENGTH_SHORT).show();
				}});
			} else if (MyUtils_Http.isNetworkConnected(mContext)) {
				System.out.println(".....\u6570\u636e\uff1a" + imei);
				// 将数据传到框架请求真实数据
				String result = MyUtils_Http.requestByChangepasswordHttpPost(
						Userid, OriginalPwd, usrpwnew, imei,
						UIUtils.ChangePassWordUI);
				System.out.println("......" + Userid + "..." + imei);
				System.out.println(".....result:" + result);
				// A null reply, or a parsed list that is null or empty, ends the attempt with no
				// message to the user.
				if (result != null) {
					list = ChangepasswordInfo.getStringJsonBy(result);
					System.out.println("......list:" + String.valueOf(list));
					// 数据判空
					if (list != null && list.size() > 0) {
						// 获取第一个数据值给str
						String str = list.get(0).getResult();
						// 与接口数据比对
						if (str.equals("0")) {
							// 密码修改成功转到登录界面
							Intent intent = new Intent(
									ChangepasswordActivity.this,
									LoginActivity.class);
							// 清除栈中登录界面之上的Activity
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// On result "0", LoginActivity is started with
							// FLAG_ACTIVITY_CLEAR_TOP. If a LoginActivity already sits in the
							// task, the screens above it are closed, this one included.
							startActivity(intent);
						} else if (str.equals("1")) {
							// Result "1" reports failure; any other result value shows nothing.
							runOnUiThread(new Runnable() { public void run() {
							Toast.makeText(mContext, "密码修改失败！", Toast.LENGTH_SHORT).show();
							}});
						}
					}
				}
				System.out.println(".....\u6570\u636e\uff1a" + result);
			} else {
				runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
				}});
			}
		}
	};

}
