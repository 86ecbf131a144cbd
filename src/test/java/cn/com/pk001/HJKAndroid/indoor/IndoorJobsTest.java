/*
 * Drives the indoor, house, about and ad screens from the home screen under Robolectric and
 * asserts what each shows once the app's background work lands. Each test builds or reaches a
 * screen with the AppTest helpers logIn, open and text, taps views, then polls
 * MainLooper.idleUntil until the awaited state appears, because adapters, backgrounds and dialogs
 * arrive asynchronously. Screens are visited in the order a user would take them, so state one
 * screen stores, such as the city detail's advice, is read back on a later one.
 */
package cn.com.pk001.HJKAndroid.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.pk001.HJKAndroid.AppTest;
import cn.com.pk001.HJKAndroid.MainLooper;
import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.AboutInfoActivity;
import cn.com.pk001.HJKAndroid.activity.DetailActivity;
import cn.com.pk001.HJKAndroid.activity.IndoorActivity;
import cn.com.pk001.HJKAndroid.activity.IndoorDetailActivity;
import cn.com.pk001.HJKAndroid.activity.LoginActivity;
import cn.com.pk001.HJKAndroid.activity.MainActivity;
import cn.com.pk001.HJKAndroid.activity.MineHouseActivity;
import cn.com.pk001.HJKAndroid.activity.MineLuActivity;
import cn.com.pk001.HJKAndroid.activity.PkActivity;
import cn.com.pk001.HJKAndroid.activity.TuiJianActivity;

/** J12 indoor home, J13 indoor detail, J27 my house, J32 the about and ad pages, from the home screen. */
public class IndoorJobsTest extends AppTest {

	@Test
	public void indoorHomeShowsTheAdTheRankingAndOneRowPerChosenReading() {
		IndoorActivity indoor = openIndoor(logIn("13800000001", "123456"));
		ListView rows = indoor.findViewById(R.id.listView);
		View ad = indoor.findViewById(R.id.rl_guanggao);
		// Waits for both the three rows and a BitmapDrawable ad background, so the checks below
		// cannot run before the ad image has loaded.
		assertTrue(MainLooper.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3
				&& ad.getBackground() instanceof BitmapDrawable));

		// 小明 chose 0201 温度, 0202 湿度, 0205 PM2.5, in that order; each row has three days of bars
		String[] keys = {"温度", "湿度", "PM2.5"};
		for (int i = 0; i < keys.length; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(keys[i], text(row, R.id.textView_key));
			// The values are checked by shape only: 23.50 matches the two-decimal pattern and 23.5
			// does not; the third day cell must be a whole number.
			assertTrue(text(row, R.id.textView_key_value1).matches("\\d+\\.\\d\\d"));
			assertTrue(text(row, R.id.textView_key_data3).matches("\\d+"));
		}
		int sort = Integer.parseInt(text(indoor, R.id.text_Ranking));
		// Worked example: a ranking of 1 gives (369 - 1 + 1) / 369 * 100 = 100, so the label reads
		// 打败全国100%用户; a ranking of 369 gives 1 / 369 * 100 ≈ 0.27, which the int cast turns into
		// 0.
		assertEquals("打败全国" + (int) ((369f - sort + 1) / 369f * 100) + "%用户", text(indoor, R.id.tv_ranking_user));
	}

	@Test
	public void aUserWithNoDeviceIsOfferedTheDeviceSetUp() {
		IndoorActivity indoor = openIndoor(logIn("13800000003", "654321"));
		// This login has no device, so the screen raises a dialog instead of rows, and its
		// positive button must start the router set-up screen.
		assertTrue(MainLooper.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请将您购买的设备，进行一键配置", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Peeking leaves the started intent queued, so open can still take it afterwards.
		assertTrue(MainLooper.idleUntil(() -> shadowOf(indoor).peekNextStartedActivity() != null));
		open(indoor, MineLuActivity.class);
	}

	@Test
	public void aRowOpensTheIndoorDetailWithReadingsRankingAndTheCityDetailsAdvice() {
		MainActivity home = logIn("13800000001", "123456");
		// the city detail stores the advice the indoor detail shows
		GridView grid = home.findViewById(R.id.girdView);
		assertTrue(MainLooper.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
		grid.performItemClick(null, 0, 0);
		DetailActivity city = open(home, DetailActivity.class);
		assertTrue(MainLooper.idleUntil(() -> !text(city, R.id.textView11).isEmpty()));
		// Both texts are captured once the window advice has appeared; they are compared field for
		// field on the indoor detail below.
		String huwai = text(city, R.id.textView7), kaichuang = text(city, R.id.textView11);

		IndoorActivity indoor = openIndoor(home);
		ListView rows = indoor.findViewById(R.id.listView);
		assertTrue(MainLooper.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3
				&& !text(indoor, R.id.text_Ranking).isEmpty()));
		rows.performItemClick(null, 0, 0);
		IndoorDetailActivity detail = open(indoor, IndoorDetailActivity.class);
		assertTrue(MainLooper.idleUntil(() -> !text(detail, R.id.tv_ranking).isEmpty()));

		assertEquals(text(indoor, R.id.text_Ranking), text(detail, R.id.tv_ranking));
		for (int id : new int[] {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5}) {
			assertTrue(text(detail, id).matches("\\d+"));
		}
		assertTrue(text(detail, R.id.textView6).matches("\\d+\\.\\d\\d"));
		assertEquals(huwai, text(detail, R.id.textView7));
		assertEquals(kaichuang, text(detail, R.id.textView11));

		// Tapping the PM2.5 panel raises a dialog whose message opens with the PM2.5 explanation.
		detail.findViewById(R.id.ll_pm25).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("PM2.5又称细颗粒物"));
	}

	@Test
	public void theHouseButtonLeadsByBothButtonsToTheRouterSetUp() {
		MainActivity home = logIn("13800000001", "123456");
		home.findViewById(R.id.image3).performClick();
		MineHouseActivity house = open(home, MineHouseActivity.class);
		house.findViewById(R.id.image_addshebei).performClick();
		open(house, MineLuActivity.class);
		// Both the add-device and connect buttons start the router screen, and each tap is checked
		// with its own open.
		house.findViewById(R.id.image_lianjie).performClick();
		MineLuActivity router = open(house, MineLuActivity.class);

		assertTrue(text(router, R.id.text_ssid).startsWith("当前路由器："));
		// With the password left empty, confirm only shows a toast and leaves the button enabled.
		router.findViewById(R.id.btn_conf).performClick();
		assertEquals("请输入路由器密码", ShadowToast.getTextOfLatestToast());
		assertTrue(router.findViewById(R.id.btn_conf).isEnabled());
	}

	@Test
	public void theMenusAboutAndTheAdOpenTheirPages() throws Exception {
		// Built without any login: the menu, about and ad pages are reached without one.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.image_popupwind).performClick();
		home.findViewById(R.id.layoutguanyu).performClick();
		AboutInfoActivity about = open(home, AboutInfoActivity.class);
		assertEquals("版本号：1.0", text(about, R.id.textView_version));

		home.findViewById(R.id.rl_guanggao).performClick();
		TuiJianActivity ad = open(home, TuiJianActivity.class);
		// The ad WebView must load the ad address; that page is then fetched directly to check
		// that it carries an image tag.
		assertTrue(MainLooper.idleUntil(
				() -> "http://www.hjk.example/ad".equals(shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl())));
		try (InputStream page = new URL("http://www.hjk.example/ad").openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<img"));
		}
	}

	/** J12: PK asks for a login until one is made while the screen stays open. */
	@Test
	public void thePkEntryFollowsALoginMadeWhileTheScreenStaysOpen() {
		ActivityController<IndoorActivity> controller = Robolectric.buildActivity(IndoorActivity.class).setup();
		IndoorActivity indoor = controller.get();
		// Without a login, the PK entry opens the login screen. Pausing and resuming the same
		// controller after logging in stands for the return to this screen, and the next tap then
		// reaches the PK list.
		indoor.findViewById(R.id.pk_entry).performClick();
		logIn(open(indoor, LoginActivity.class), "13800000001", "123456");
		controller.pause().resume();
		ListView rows = indoor.findViewById(R.id.listView);
		// Rows appear only once the resumed screen has loaded the new user's data, so the second
		// tap waits for them.
		assertTrue(MainLooper.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
		indoor.findViewById(R.id.pk_entry).performClick();
		open(indoor, PkActivity.class);
	}

	/**
	 * Taps the home screen's indoor icon and returns the indoor screen that tap started.
	 */
	private static IndoorActivity openIndoor(MainActivity home) {
		home.findViewById(R.id.imageView_indoor).performClick();
		return open(home, IndoorActivity.class);
	}
}
