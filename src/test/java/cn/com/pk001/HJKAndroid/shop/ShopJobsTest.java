/*
 * Checks the shop, cart, advice, governance form and skin screens end to end under Robolectric,
 * against a BackendServer this test class starts itself. Each test builds activities, clicks their
 * views, and then runs the main looper until a toast, a filled list or the server's own state
 * shows the result. The helpers turn a tapped row or a started intent into a built activity, wait
 * for a list to hold a given row count, press dialog buttons, and read a user's cart straight from
 * the server over HTTP. Tests that write cart lines log in through LoginActivity first, so that
 * the app sends them under that user's id.
 */
package cn.com.pk001.HJKAndroid.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.pk001.HJKAndroid.AppTest;
import cn.com.pk001.HJKAndroid.Backend;
import cn.com.pk001.HJKAndroid.MainLooper;
import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.ExitActivity;
import cn.com.pk001.HJKAndroid.activity.FangAnActivity;
import cn.com.pk001.HJKAndroid.activity.FuWuDetailActivity;
import cn.com.pk001.HJKAndroid.activity.GovernActivity;
import cn.com.pk001.HJKAndroid.activity.GuanAddressActivity;
import cn.com.pk001.HJKAndroid.activity.InSolutionActivity;
import cn.com.pk001.HJKAndroid.activity.LoginActivity;
import cn.com.pk001.HJKAndroid.activity.MainActivity;
import cn.com.pk001.HJKAndroid.activity.PayActivity;
import cn.com.pk001.HJKAndroid.activity.SMenuShopCarActivity;
import cn.com.pk001.HJKAndroid.activity.SetBackgroundActivity;
import cn.com.pk001.HJKAndroid.activity.SheBeiDetailActivity;
import cn.com.pk001.HJKAndroid.activity.SolutionActivity;
import cn.com.pk001.server.BackendServer;

/** J28-J31: goods and services, cart and pay, advice, skins, driven through their screens. */
public class ShopJobsTest extends AppTest {
	private final BackendServer server = Backend.start();

	/** J28: both tabs list the server's goods and services; the tapped row is shown and added, a service with its time. */
	@Test
	public void tappedGoodsAndServiceGoIntoTheCart() throws Exception {
		// The login must come first because the cart lines below go to this account, and the
		// server cart is later read back with userid "1".
		logInWithoutHome("13800000001", "123456");
		FangAnActivity fangan = Robolectric.buildActivity(FangAnActivity.class).setup().get();
		// list polls until the adapter holds exactly 3 rows, so the name check and the tap never
		// see an empty or half-filled list.
		ListView goods = list(fangan, R.id.listView_shebei, 3);
		assertEquals("室内空气监测仪", rowName(goods, 1));
		// The tapped list position is 1, but the server cart below records goodsid "2", so
		// positions and server ids differ.
		SheBeiDetailActivity goodsDetail = (SheBeiDetailActivity) tap(fangan, goods, 1);
		assertEquals("室内空气监测仪", text(goodsDetail, R.id.textView_jiqi));
		goodsDetail.findViewById(R.id.textView_addshopcar).performClick();
		// Adding to the cart completes on a later main-looper turn, so idleUntil keeps idling
		// until this toast is the latest; if it never appears, the assert fails.
		assertTrue(MainLooper.idleUntil(() -> "成功加入购物车！！".equals(ShadowToast.getTextOfLatestToast())));

		((ViewGroup) fangan.findViewById(R.id.fangan_segmentControlView)).getChildAt(1).performClick();
		ListView services = list(fangan, R.id.listView_fuwu, 2);
		// The hour is taken before the detail screen and its dialog open, so that it can be
		// compared with the time picker's starting hour.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		FuWuDetailActivity serviceDetail = (FuWuDetailActivity) tap(fangan, services, 1);
		assertEquals("除甲醛治理", text(serviceDetail, R.id.textView_jiqi));
		serviceDetail.findViewById(R.id.inputDate).performClick();
		// Clicking inputDate shows one AlertDialog that holds both a date picker and a time
		// picker; ShadowAlertDialog returns the dialog shown last.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timepicker);
		assertEquals("the dialog opens at the hour of day", hour, time.getHour());
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2030, 0, 2);
		time.setHour(21);
		time.setMinute(30);
		// The field only changes after the positive button is pressed; updateDate's month argument
		// counts from 0, so month 0 appears as 01 in the text.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("2030年01月02日 21:30", text(serviceDetail, R.id.inputDate));
		serviceDetail.findViewById(R.id.textView_addshopcar).performClick();
		// No toast is awaited here: the server's cart only gains a servicelist once the service
		// line lands, and until then optJSONArray returns null.
		assertTrue(MainLooper.idleUntil(() -> serverCart("1").optJSONArray("servicelist") != null));

		// The cart is fetched again after the wait so that both lists are checked against a single
		// response.
		JSONObject cart = serverCart("1");
		JSONObject line = cart.getJSONArray("goodslist").getJSONObject(0);
		assertEquals("2", line.getString("goodsid"));
		line = cart.getJSONArray("servicelist").getJSONObject(0);
		assertEquals("2", line.getString("serviceid"));
		assertEquals("2030年01月02日 21:30", line.getString("servicetime"));
	}

	/** J28: the server refuses a cart line for no signed-in user, and the detail says so. */
	@Test
	public void addingWithoutLoginFails() throws Exception {
		// No login runs in this test, so the cart request carries no signed-in user.
		FangAnActivity fangan = Robolectric.buildActivity(FangAnActivity.class).setup().get();
		// The list still has to reach all 3 rows before the tap, so that position 0 hits a filled
		// adapter.
		Activity detail = tap(fangan, list(fangan, R.id.listView_shebei, 3), 0);
		detail.findViewById(R.id.textView_addshopcar).performClick();
		assertTrue(MainLooper.idleUntil(() -> "加入购物车失败！！".equals(ShadowToast.getTextOfLatestToast())));
	}

	/** J29: the cart says it is empty, then shows what it holds; paying goes through the address screen or straight to PayActivity. */
	@Test
	public void cartSaysWhatItHoldsAndPaysThroughTheAddress() throws Exception {
		// The cart is checked empty first and then filled on the server for userid 3, the account
		// used in the query below.
		logInWithoutHome("13800000003", "654321");
		ActivityController<SMenuShopCarActivity> controller = Robolectric.buildActivity(SMenuShopCarActivity.class).setup();
		SMenuShopCarActivity car = controller.get();
		assertTrue(MainLooper.idleUntil(() -> "购物车无数据，请您添加物品！！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.GONE, car.findViewById(R.id.rl_yesDate).getVisibility());

		get("UpdCartServlet?userid=3&mid=3&flg=0&number=1");
		// Pausing and resuming the screen makes it fetch the cart again; the wait then sees the
		// filled layout appear and the empty one hide.
		controller.pause().resume();
		assertTrue(MainLooper.idleUntil(() -> car.findViewById(R.id.rl_yesDate).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, car.findViewById(R.id.rl_noDate).getVisibility());

		car.findViewById(R.id.textView_truePay).performClick();
		// The positive answer to the pay dialog leads through GuanAddressActivity; its confirm
		// button then goes on to PayActivity.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Activity address = open(car, GuanAddressActivity.class);
		address.findViewById(R.id.textView_setOK).performClick();
		Activity pay = open(address, PayActivity.class);
		pay.findViewById(R.id.imageView_wx).performClick();
		// The imageView_wx button only shows a toast and sends no request, so the check runs at
		// once without idling.
		assertEquals("微信支付未开通，支付未完成", ShadowToast.getTextOfLatestToast());

		car.findViewById(R.id.textView_truePay).performClick();
		// The negative answer skips the address screen and goes straight to PayActivity.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		open(car, PayActivity.class);
	}

	/** J30: both solution screens show their advice and place the call. */
	@Test
	public void solutionScreensAdviseAndCall() {
		// Both screens use the same view ids, message and call button, so one loop body checks
		// both; each screen's simple name labels its failing assert.
		for (Class<? extends Activity> screen : new Class[] { SolutionActivity.class, InSolutionActivity.class }) {
			Activity solution = Robolectric.buildActivity(screen).setup().get();
			solution.findViewById(R.id.image_btn4).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("二氧化碳连续三天超标，建议购买制氧机.", shadowOf(dialog).getMessage().toString());
			press(dialog, AlertDialog.BUTTON_POSITIVE);
			// The positive button closes the dialog and starts nothing else.
			assertFalse(dialog.isShowing());

			solution.findViewById(R.id.imageView_phone).performClick();
			// The call intent is read from the application's shadow; only its action and its tel
			// scheme are checked, not the number.
			Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screen.getSimpleName(), Intent.ACTION_CALL, call.getAction());
			assertEquals("tel", call.getData().getScheme());
		}
	}

	/** J30: the governance form stops at an empty field or a phone that is not 11 digits, and confirms a good entry. */
	@Test
	public void governanceFormChecksItsFields() {
		// The form checks its fields in order and reports only the first that fails, so the test
		// fills them one at a time.
		GovernActivity govern = Robolectric.buildActivity(GovernActivity.class).setup().get();
		View commit = govern.findViewById(R.id.image_commit);
		commit.performClick();
		assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
		((EditText) govern.findViewById(R.id.et_youname)).setText("小明");
		((EditText) govern.findViewById(R.id.et_youphone)).setText("1380000000");
		// The phone here has 10 digits, so the name passes and the length check produces the
		// message.
		commit.performClick();
		assertEquals("请输入您正确的手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) govern.findViewById(R.id.et_youphone)).setText("13800000001");
		((EditText) govern.findViewById(R.id.et_youmianji)).setText(" ");
		// An area of only one space still gives the area message, so input that is only whitespace
		// counts as empty.
		commit.performClick();
		assertEquals("请输入房屋面积的总平米数", ShadowToast.getTextOfLatestToast());
		((EditText) govern.findViewById(R.id.et_youmianji)).setText("90");
		((EditText) govern.findViewById(R.id.et_youaddress)).setText("北京");
		commit.performClick();
		// A valid entry's toast joins the four fields with commas, in form order.
		assertEquals("提交小明,13800000001,90,北京", ShadowToast.getTextOfLatestToast());
	}

	/** J31: the side menu opens SetBackgroundActivity; the skin picked there is what home and another screen show, also on their return. */
	@Test
	public void pickedSkinShowsOnOtherScreens() {
		// The controller is kept so that home can be paused and resumed after the skin changes.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		home.get().findViewById(R.id.layoutDevice).performClick();
		Activity skins = open(home.get(), SetBackgroundActivity.class);
		// imageView3 chooses the red background; home only applies it after the pause and resume
		// below.
		skins.findViewById(R.id.imageView3).performClick();
		home.pause().resume();
		assertEquals(R.drawable.backgroud_red, skinOf(home.get(), R.id.mylayout));
		// An ExitActivity built after the choice already shows the chosen skin from its creation.
		ActivityController<ExitActivity> exit = Robolectric.buildActivity(ExitActivity.class).setup();
		assertEquals(R.drawable.backgroud_red, skinOf(exit.get(), R.id.exitlayout));
		// After a second choice, exit shows it only once it resumes.
		skins.findViewById(R.id.imageView4).performClick();
		exit.pause().resume();
		assertEquals(R.drawable.backgroud_zi, skinOf(exit.get(), R.id.exitlayout));
	}

	/**
	 * Compares backgrounds by the drawable resource id Robolectric records for them, not by
	 * pixels.
	 */
	private static int skinOf(Activity screen, int layout) {
		return shadowOf(screen.findViewById(layout).getBackground()).getCreatedFromResId();
	}

	/** Logs in as a user does, leaving the home screen the login starts unbuilt (and its requests unmade). */
	private static void logInWithoutHome(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edit_userName)).setText(phone);
		((EditText) login.findViewById(R.id.edit_passWord)).setText(password);
		login.findViewById(R.id.btn_Login).performClick();
		// The login activity finishes only after the server accepts the credentials.
		assertTrue(MainLooper.idleUntil(() -> login.isFinishing()));
		// The login stores the user id under "id" in the "test" preferences; the cart requests
		// need that key.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).contains("id"));
		// The login queues a home intent; clearing it keeps tap and open from taking it as the
		// screen under test.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** Presses a dialog button; the dialog hands the press on through the main looper. */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The click only posts the dialog's handler, so the looper is idled to run it before the
		// caller checks its result.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Polls until the view exists, has an adapter and holds exactly rows items, then looks the
	 * list up again to return it.
	 */
	private static ListView list(Activity activity, int id, int rows) {
		assertTrue(MainLooper.idleUntil(() -> {
			ListView list = (ListView) activity.findViewById(id);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows;
		}));
		return (ListView) activity.findViewById(id);
	}

	private static String rowName(ListView list, int position) {
		// Builds the row's view fresh from the adapter, with no recycled view, and reads its name
		// text.
		return text(list.getAdapter().getView(position, null, list), R.id.textView_jiqi);
	}

	/** Taps a row and builds the screen it starts. */
	private static Activity tap(Activity activity, ListView list, int position) {
		// performItemClick needs a row view, so a freshly built one is passed, with the position
		// used as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return buildStarted(intent);
	}

	@SuppressWarnings("unchecked")
	private static Activity buildStarted(Intent intent) {
		try {
			// The started screen is found by the class name in its intent; a class that cannot be
			// loaded fails the test as an AssertionError.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// The screen is built with its starting intent, so the extras from the tapped row
			// reach it.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The user's cart as the server holds it. */
	private JSONObject serverCart(String userid) {
		try {
			// Failures are rethrown unchecked so this can be called inside the idleUntil lambdas.
			return new JSONObject(get("GetCartServlet?userid=" + userid));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private String get(String servletAndQuery) throws Exception {
		URL url = new URL("http://127.0.0.1:" + server.port() + "/environmental/" + servletAndQuery);
		// Proxy.NO_PROXY connects directly to the local server, whatever proxy the JVM has set.
		HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
