/*
 * Drives the account screens end to end. Each test fills fields and clicks buttons, then waits on
 * the main looper for the toast or started activity that the HTTP answer produces. It checks them
 * through Robolectric shadows and the "test" preferences. The backend keeps accounts for the whole
 * run, so a test that changes an account first registers its own phone through the app's register
 * request. The helpers hide the waiting: toastAfter returns the next toast's text, next pops and
 * checks the next started intent, and getCode waits until the screen holds the code the server
 * issued.
 */
package cn.com.pk001.HJKAndroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import cn.com.pk001.HJKAndroid.AppTest;
import cn.com.pk001.HJKAndroid.Backend;
import cn.com.pk001.HJKAndroid.MainLooper;
import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.ChangepasswordActivity;
import cn.com.pk001.HJKAndroid.activity.ForgotPasswordActivity;
import cn.com.pk001.HJKAndroid.activity.LoginActivity;
import cn.com.pk001.HJKAndroid.activity.MainActivity;
import cn.com.pk001.HJKAndroid.activity.MobilePhoneRegisteredActivity;
import cn.com.pk001.HJKAndroid.activity.MyFamily;
import cn.com.pk001.HJKAndroid.activity.MyFamilyActivity;
import cn.com.pk001.HJKAndroid.activity.PersonalCityAddActivityActivity;
import cn.com.pk001.HJKAndroid.activity.PersonalCityOfProvinceActivity;
import cn.com.pk001.HJKAndroid.activity.PersonalSettingsActivity;
import cn.com.pk001.HJKAndroid.activity.RegisteredMailActivity;
import cn.com.pk001.HJKAndroid.bean.SortModel;
import cn.com.pk001.HJKAndroid.fragment.WheelView;
import cn.com.pk001.HJKAndroid.utils.MyUtils_Http;
import cn.com.pk001.HJKAndroid.utils.UIUtils;
import cn.com.pk001.server.BackendServer;

/**
 * J14-J18: log in, register, reset and change the password, personal settings, each from its screen
 * against the replacement backend. Tests that change an account use a phone of their own.
 */
public class AccountJobsTest extends AppTest {
	/**
	 * The same instance the base class starts; it is used here to read the check codes it issued.
	 */
	private final BackendServer server = Backend.start();
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * J14: a wrong password is refused, the right one opens home with the nickname; logout clears it, also
	 * for a third-party user whose authorisation has lapsed. Home shown again follows the next user's rooms.
	 */
	@Test
	public void logInShowsTheUserOnHomeAndLogoutClearsIt() {
		// Each logInSays builds a fresh login screen, so the second attempt does not depend on the
		// first one's state.
		assertEquals("用户名或密码错误", logInSays("13800000001", "654321"));
		assertEquals("登录成功", logInSays("13800000001", "123456"));
		// Home is built from the intent the login started, keeping whatever extras the login put
		// in it.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
		MainActivity main = home.get();
		assertEquals("小明", text(main, R.id.text_Log_register1));
		// familyOpens clicks and checks on every round, so this retries until the rooms answer has
		// arrived and decides which family screen the entry opens.
		assertTrue(MainLooper.idleUntil(() -> familyOpens(main, MyFamily.class)));
		main.findViewById(R.id.layoutContro).performClick();
		// Only checks that the settings screen was requested. It is never built.
		next(PersonalSettingsActivity.class);

		main.findViewById(R.id.text_Log_register1).performClick();
		// Confirms the logout dialog, and the idle runs what the click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		next(LoginActivity.class);
		assertEquals("", prefs().getString("id", ""));
		assertEquals("登录", text(main, R.id.text_Log_register));
		// After logout, the same entry leads to login instead of to settings.
		main.findViewById(R.id.layoutContro).performClick();
		next(LoginActivity.class);

		assertEquals("登录成功", logInSays("13800000003", "654321"));
		next(MainActivity.class);
		// Pause and resume make home reload for the newly stored user without rebuilding the
		// activity.
		home.pause().resume();
		assertTrue(MainLooper.idleUntil(() -> familyOpens(main, MyFamilyActivity.class)));
		// Type "02" is written directly so that logout takes the third-party path this scenario
		// covers.
		prefs().edit().putString("type", "02").commit();
		main.findViewById(R.id.text_Log_register1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", prefs().getString("id", ""));
	}

	/**
	 * Pops the next started intent. If the click started nothing, the null intent throws and the
	 * test fails at once.
	 */
	private boolean familyOpens(MainActivity main, Class<?> screen) {
		main.findViewById(R.id.myfamily_entry).performClick();
		return screen.getName().equals(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * J15: a taken phone is told so; the agreement opens; a short password and a wrong code are refused,
	 * then the new phone registers and logs in.
	 */
	@Test
	public void registerANewPhoneWhichThenLogsIn() {
		MobilePhoneRegisteredActivity taken = Robolectric.setupActivity(MobilePhoneRegisteredActivity.class);
		set(taken, R.id.edit_account, "13800000002");
		// The backend already knows this phone, so it is refused at the code request, before any
		// registering.
		assertEquals("当前手机号已被注册", toastAfter(() -> taken.findViewById(R.id.btn_GetVerificationCode).performClick()));

		String phone = "13900000015";
		MobilePhoneRegisteredActivity reg = Robolectric.setupActivity(MobilePhoneRegisteredActivity.class);
		reg.findViewById(R.id.text_agreement).performClick();
		// The agreement link starts its own screen, and open checks its class and builds it.
		open(reg, RegisteredMailActivity.class);
		set(reg, R.id.edit_account, phone);
		// Waits until the screen's code equals the server's, so the comparisons below use the same
		// code.
		String code = getCode(reg, R.id.btn_GetVerificationCode, phone);
		set(reg, R.id.edit_VerificationCode, code);
		set(reg, R.id.edit_passwordd, "12345");
		set(reg, R.id.edit_ConfirmPassword, "12345");
		// The code is right here, so only the five-character password causes the refusal.
		assertEquals("请至少输入6位数字或字母", toastAfter(() -> reg.findViewById(R.id.btn_registere).performClick()));
		set(reg, R.id.edit_passwordd, "abc123");
		set(reg, R.id.edit_ConfirmPassword, "abc123");
		set(reg, R.id.edit_VerificationCode, code + "9");
		// A code with an extra digit appended cannot match, so it is refused even with a valid
		// password.
		assertEquals("请输入正确的验证码", toastAfter(() -> reg.findViewById(R.id.btn_registere).performClick()));
		set(reg, R.id.edit_VerificationCode, code);
		assertEquals("注册成功", toastAfter(() -> reg.findViewById(R.id.btn_registere).performClick()));
		next(LoginActivity.class);
		// The new phone logs in with the password it registered with.
		assertEquals("登录成功", logInSays(phone, "abc123"));
	}

	/** J16: with a type-02 code a registered phone sets a new password (after mismatched ones are refused). */
	@Test
	public void resetAForgottenPassword() {
		String phone = "13900000016";
		// The account is made directly through MyUtils_Http, so the forgot-password screen is the
		// first screen this account sees.
		register(phone, "old111");
		ForgotPasswordActivity forgot = Robolectric.setupActivity(ForgotPasswordActivity.class);
		set(forgot, R.id.edit_ToResetaccount, phone);
		set(forgot, R.id.edit_ToResetVerificationCode, getCode(forgot, R.id.btn_ToResetGetVerificationCode, phone));
		set(forgot, R.id.edit_ToResetpasswordd, "new222");
		set(forgot, R.id.edit_ToResetConfirmPassword, "new333");
		// The code is valid, so only the mismatched confirmation is refused.
		assertEquals("密码不一致，请重新输入", toastAfter(() -> forgot.findViewById(R.id.btn_ToResetYourPassword).performClick()));
		set(forgot, R.id.edit_ToResetConfirmPassword, "new222");
		assertEquals("重置密码已成功", toastAfter(() -> forgot.findViewById(R.id.btn_ToResetYourPassword).performClick()));
		next(LoginActivity.class);
		// After the reset the old password no longer works.
		assertEquals("用户名或密码错误", logInSays(phone, "old111"));
		assertEquals("登录成功", logInSays(phone, "new222"));
	}

	/** J17: the server refuses a wrong old password; with the right one the new password logs in. */
	@Test
	public void changeThePassword() {
		String phone = "13900000017";
		register(phone, "old111");
		assertEquals("登录成功", logInSays(phone, "old111"));
		next(MainActivity.class);
		ChangepasswordActivity change = Robolectric.setupActivity(ChangepasswordActivity.class);
		set(change, R.id.edit_TheOriginalPassword, "old000");
		set(change, R.id.edit_newPassword, "new222");
		set(change, R.id.edit_CP_confirmPassword, "new222");
		// The local fields match, so this refusal comes from the server checking the old password.
		assertEquals("密码修改失败！", toastAfter(() -> change.findViewById(R.id.btn_ConfirmTheChange).performClick()));
		// Waits for the first request's thread to end, so its answer cannot be mistaken for the
		// second one's.
		assertTrue(MainLooper.idleUntil(() -> !workerRunsIn(ChangepasswordActivity.class)));
		set(change, R.id.edit_TheOriginalPassword, "old111");
		change.findViewById(R.id.btn_ConfirmTheChange).performClick();
		// Success is shown by a started screen, so the test waits for that instead of a toast.
		assertTrue(MainLooper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
		next(LoginActivity.class);
		assertEquals("登录成功", logInSays(phone, "new222"));
	}

	/**
	 * J18: saving before logging in is refused; then home city (the two city screens), nickname, sex,
	 * birthday (wheel) and photo are stored, shown by the screen and home, and come back at the next login.
	 */
	@Test
	public void personalSettingsAreSavedAndShown() {
		PersonalSettingsActivity notIn = Robolectric.setupActivity(PersonalSettingsActivity.class);
		assertEquals("未登录", toastAfter(() -> notIn.findViewById(R.id.btn_Confirm).performClick()));
		// An id the backend does not know: the local login check passes and the server refuses.
		prefs().edit().putString("id", "999").commit();
		PersonalSettingsActivity unknown = Robolectric.setupActivity(PersonalSettingsActivity.class);
		assertEquals("修改失败！", toastAfter(() -> unknown.findViewById(R.id.btn_Confirm).performClick()));
		assertTrue(MainLooper.idleUntil(() -> !workerRunsIn(PersonalSettingsActivity.class)));

		String phone = "13900000018";
		register(phone, "abc123");
		assertEquals("登录成功", logInSays(phone, "abc123"));
		next(MainActivity.class);
		PersonalSettingsActivity first = Robolectric.setupActivity(PersonalSettingsActivity.class);
		first.findViewById(R.id.edit_home).performClick();
		PersonalCityAddActivityActivity provinces = open(first, PersonalCityAddActivityActivity.class);
		ListView provinceList = provinces.findViewById(R.id.cityListView);
		assertTrue(MainLooper.idleUntil(() -> provinceList.getAdapter() != null));
		// A null view goes straight to the item-click listener. indexOf finds the row by name, so
		// the list order does not matter.
		provinceList.performItemClick(null, indexOf(provinceList, "江苏"), 0);
		PersonalCityOfProvinceActivity cities = open(provinces, PersonalCityOfProvinceActivity.class);
		ListView cityList = cities.findViewById(R.id.cityListView);
		cityList.performItemClick(null, indexOf(cityList, "苏州"), 0);
		PersonalSettingsActivity settings = open(cities, PersonalSettingsActivity.class);
		// The city chosen on the second screen comes back in a new settings screen started by the
		// city list.
		assertEquals("苏州", text(settings, R.id.edit_home));

		set(settings, R.id.edit_nickName, "阿明");
		set(settings, R.id.edit_sex, "男");
		settings.findViewById(R.id.edit_birthday).performClick();
		AlertDialog wheel = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((WheelView) wheel.findViewById(R.id.year)).setCurrentItem(1990 - 1900);
		((WheelView) wheel.findViewById(R.id.month)).setCurrentItem(4);
		((WheelView) wheel.findViewById(R.id.day)).setCurrentItem(19);
		// The wheels count from 0: with the year wheel starting at 1900, item 90 is 1990, month
		// item 4 is May and day item 19 is the 20th, giving 1990-05-20.
		wheel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1990-05-20", text(settings, R.id.edit_birthday));
		settings.findViewById(R.id.image_PersonalSettings_head).performClick();
		// The picked image is served by the content resolver at a media URI. It is then returned
		// as the result of the pick intent that the photo click started.
		Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picked.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		// next(null) pops the pick intent without checking its class.
		shadowOf(settings).receiveResult(next(null), Activity.RESULT_OK, new Intent().setData(uri));

		settings.findViewById(R.id.btn_Confirm).performClick();
		assertTrue(MainLooper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
		MainActivity main = open(settings, MainActivity.class);
		assertEquals("阿明", text(main, R.id.text_Log_register1));
		PersonalSettingsActivity again = Robolectric.setupActivity(PersonalSettingsActivity.class);
		assertEquals("阿明", text(again, R.id.edit_nickName));
		assertEquals("苏州", text(again, R.id.edit_home));
		assertEquals("男", text(again, R.id.edit_sex));

		// A new login fetches the profile from the server and writes it into preferences, so these
		// values show what the server kept.
		assertEquals("登录成功", logInSays(phone, "abc123"));
		assertEquals("阿明", prefs().getString("nickName", ""));
		assertEquals("男", prefs().getString("sex", ""));
		assertEquals("1990-05-20", prefs().getString("birthday", ""));
		assertEquals("苏州", prefs().getString("homeaddress", ""));
		// Non-null only if the stored URL answers 200 with decodable image data.
		assertNotNull(MyUtils_Http.getImageHttpClient(prefs().getString("srcimg", "")));
	}

	/** Logs in on the login screen; returns the toast it shows, also for a refused password. */
	private String logInSays(String phone, String password) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		set(login, R.id.edit_userName, phone);
		set(login, R.id.edit_passWord, password);
		return toastAfter(() -> login.findViewById(R.id.btn_Login).performClick());
	}

	/** An account for a test of its own, made by the app's register request. */
	private static void register(String phone, String password) {
		// Success is seen as the key field "1" in the JSON text. A null answer throws here and
		// fails the test.
		assertTrue(MyUtils_Http.requestByHttpPost(phone, password, UIUtils.RegisteredUI).contains("\"key\":\"1\""));
	}

	/** Asks for a check code and waits until the screen has it; returns the code the server sent. */
	private String getCode(Activity screen, int button, String phone) {
		screen.findViewById(button).performClick();
		// Checking the server and the screen field together makes sure the answer has reached the
		// screen before the code is typed. The field is read by reflection under the name
		// checkcode.
		assertTrue(MainLooper.idleUntil(() -> server.checkCode(phone) != null
				&& server.checkCode(phone).equals(ReflectionHelpers.getField(screen, "checkcode"))));
		return server.checkCode(phone);
	}

	private String toastAfter(Runnable action) {
		// Counting toasts before the action means any new toast ends the wait, even one with the
		// same text as an earlier toast.
		int before = ShadowToast.shownToastCount();
		action.run();
		assertTrue(MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > before));
		return ShadowToast.getTextOfLatestToast();
	}

	/** The next activity started; checks its class unless null. */
	private Intent next(Class<?> screen) {
		// Removes the intent it returns, so each call sees the next start in order.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull(intent);
		if (screen != null) {
			assertEquals(screen.getName(), intent.getComponent().getClassName());
		}
		return intent;
	}

	private static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Rows are either SortModel entries, compared by name, or plain items compared with
			// equals. A missing name fails the test with the name as its message.
			if (name.equals(item instanceof SortModel ? ((SortModel) item).getName() : item)) {
				return i;
			}
		}
		throw new AssertionError(name);
	}

	private SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE, the same "test" file that ToastUtil reads and writes.
		return app.getSharedPreferences("test", 0);
	}

	private static void set(Activity screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}
}
