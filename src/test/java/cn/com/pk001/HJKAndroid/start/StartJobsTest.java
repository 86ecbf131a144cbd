/*
 * Starts the app the way a launcher does and checks the splash, the guide and the home screen
 * against what the server returns. launch builds WelcomeActivity with a MAIN/LAUNCHER intent, lets
 * its 3 s timer run and builds the screen it started; next takes the latest started intent from
 * the application's shadow and checks its class. Expected values come from get, which reaches the
 * server through the same JVM proxy that the app's requests use. Within one test the first launch
 * opens the guide and later launches open home, so tests that need home call launch twice.
 * setItems rewrites a user's item choice on the server, and the test that uses it restores the old
 * choice afterwards.
 */
package cn.com.pk001.HJKAndroid.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import cn.com.pk001.HJKAndroid.AppTest;
import cn.com.pk001.HJKAndroid.MainLooper;
import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.CityListActivity;
import cn.com.pk001.HJKAndroid.activity.DetailActivity;
import cn.com.pk001.HJKAndroid.activity.GuideActivity;
import cn.com.pk001.HJKAndroid.activity.LoginActivity;
import cn.com.pk001.HJKAndroid.activity.MainActivity;
import cn.com.pk001.HJKAndroid.activity.MyFamilyActivity;
import cn.com.pk001.HJKAndroid.activity.RanklistActivity1;
import cn.com.pk001.HJKAndroid.activity.SetBackgroundActivity;
import cn.com.pk001.HJKAndroid.activity.WelcomeActivity;
import cn.com.pk001.HJKAndroid.bean.DataBean;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

/** J1 start, J2 guide, J3 home screen, started as a user starts them, against the replacement backend. */
public class StartJobsTest extends AppTest {
	/**
	 * The application gives access to the shared preferences, the location service and the queue
	 * of started activities that next reads.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * This runs before every test, so a test that needs a location provider enables GPS again
	 * itself.
	 */
	@Before
	public void noLocationSource() {
		// No location source here (Robolectric's network provider is off): the app takes its default city.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
	}

	/** J1: the splash takes the default city and after 3 s opens the guide once, then the home screen. */
	@Test
	public void firstLaunchOpensTheGuideAndLaterOnesTheHomeScreen() {
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Building the splash tries to locate at once, and the failure toast and the default city
		// are already present.
		assertEquals("获取定位城市失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("北京", ToastUtil.loadSharedPreferences(app, "city"));
		// At 2900 ms nothing has started yet; 100 ms more starts the guide, which pins the delay
		// to 3 s within 100 ms.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(app).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// This second launch opens home, so the splash remembers that the guide has already been
		// shown.
		assertTrue(launch() instanceof MainActivity);
	}

	/**
	 * J1 with a location source: with both providers off the splash still opens; a fix that names no city
	 * keeps the stored one, and the splash stops listening once it has closed.
	 */
	@Test
	public void theSplashKeepsTheCityWhenTheFixNamesNoneAndStopsListeningWhenClosed() {
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// With the network provider also off, both providers are off, and the splash must still
		// build and close cleanly.
		Robolectric.buildActivity(WelcomeActivity.class).setup().destroy();

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// A city is stored first, so that if it stays unchanged after the fix, the fix set no
		// city.
		ToastUtil.saveSharedPreferences(app, "city", "上海");
		ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		// The fix carries coordinates only, and it is handed to the registered listeners on the
		// main looper that is idled next.
		shadowOf(locations).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		assertEquals("上海", ToastUtil.loadSharedPreferences(app, "city"));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		splash.destroy();
		// Destroying the splash must remove its listener; the empty listener list shows that it
		// did.
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	/** J2: the guide's button pages through its pictures and its last step opens the home screen. */
	@Test
	public void theGuidePagesToItsLastStepWhichOpensHome() {
		// This is the first launch in the test, so it lands on the guide.
		GuideActivity guide = (GuideActivity) launch();
		ViewPager pager = guide.findViewById(R.id.view_pager);
		Button button = guide.findViewById(R.id.button);
		for (int page = 0; page < 3; page++) {
			assertEquals("下一步", button.getText().toString());
			button.performClick();
		}
		// Three clicks move from page 0 to page 3, the last page, where the button text changes
		// and nothing has been started yet.
		assertEquals(3, pager.getCurrentItem());
		assertEquals("立即体验", button.getText().toString());
		assertNull(shadowOf(app).peekNextStartedActivity());

		button.performClick();
		next(MainActivity.class);
		assertTrue(guide.isFinishing());
	}

	/**
	 * J3 for a visitor: the city's ranking and weather, the default followed cities' bars of the default
	 * items and the ad, as the server holds them; the buttons, flings and menu open their screens.
	 */
	@Test
	public void homeShowsTheCitysRankingWeatherAndBarsAndOpensItsScreens() throws Exception {
		launch();
		// The first launch uses up the guide, so this second launch builds home.
		MainActivity home = (MainActivity) launch();
		// The city name is URL-encoded for the query, matching how the ranking is requested for
		// the default city.
		JSONObject ranking = get("TotalRankingServlet?cityname=" + URLEncoder.encode("北京", "UTF-8"));
		// usrid=0 returns the followed cities of a user who is not logged in; the grid shows three
		// bars for each of them.
		JSONArray cities = get("OutdoorFollowServlet?usrid=0").getJSONArray("list");
		GridView grid = home.findViewById(R.id.girdView);
		View ad = home.findViewById(R.id.rl_guanggao);
		// The wait also needs laid-out child views for the checks on children below, and the ad
		// layout's background turning into a BitmapDrawable.
		assertTrue(MainLooper.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3 * cities.length()
				&& grid.getChildCount() > 0 && ad.getBackground() instanceof BitmapDrawable));

		assertEquals("北京", text(home, R.id.city));
		assertEquals(ranking.getString("aqisort"), text(home, R.id.text_Ranking));
		// Rank r gives int(100 × (369 − r + 1) / 369); r = 1 gives 100, and r = 185 gives 185/369
		// ≈ 0.501, then 50.1, which the int cast truncates to 50.
		int beaten = (int) (100.0f * ((369.0f - Integer.parseInt(ranking.getString("aqisort")) + 1.0f) / 369.0f));
		assertEquals("打败全国" + beaten + "%城市", text(home, R.id.tv_ranking_user));
		assertEquals(ranking.getString("qixiang"), text(home, R.id.textView_tianqi));
		assertEquals(ranking.getString("wendu") + "℃", text(home, R.id.textView_wendu));
		assertEquals("风向：" + ranking.getString("fengxiang"), text(home, R.id.tv_fengxiang));
		assertEquals("湿度：" + ranking.getString("shidu"), text(home, R.id.tv_shidu));
		String[] items = {"AQI", "PM2.5", "PM10"};
		// Bar i belongs to city i / 3 and shows item i % 3; for example, i = 4 is the second
		// city's PM2.5.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			DataBean bar = (DataBean) grid.getAdapter().getItem(i);
			JSONObject city = cities.getJSONObject(i / 3);
			assertEquals(items[i % 3], bar.getTitel());
			assertEquals(city.getString("city"), bar.getCity());
			assertEquals(Integer.parseInt(city.getString("date_3")), bar.getThird_key());
			// The server's value is a decimal string that is cut to an int, so "35.8" would be
			// expected as 35.
			assertEquals((int) Double.parseDouble(city.getString(items[i % 3] + "_3")), bar.getThird_value());
		}
		// Child 2 is the first city's last bar and shows the city name; child 1 keeps its name
		// invisible.
		View third = grid.getChildAt(2);
		assertEquals("PM10", text(third, R.id.tv_title));
		assertEquals(cities.getJSONObject(0).getString("city"), text(third, R.id.tv_city));
		assertEquals(View.VISIBLE, third.findViewById(R.id.tv_city).getVisibility());
		assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.tv_city).getVisibility());

		home.findViewById(R.id.text_Ranking).performClick();
		next(RanklistActivity1.class);
		home.findViewById(R.id.myfamily_entry).performClick();
		next(LoginActivity.class);
		// Position 4 is a bar of the second city, so the stored selected city and its code are
		// those of cities[1].
		grid.performItemClick(null, 4, 4);
		next(DetailActivity.class);
		SharedPreferences chosen = app.getSharedPreferences("city_info", Context.MODE_PRIVATE);
		assertEquals(cities.getJSONObject(1).getString("city"), chosen.getString("select_city", ""));
		assertEquals(cities.getJSONObject(1).getInt("citycode"), chosen.getInt("select_citycode", 0));
		// For a visitor, a fling to the right opens login.
		swipe(home.findViewById(R.id.rl), 20, 200);
		next(LoginActivity.class);

		View menu = home.findViewById(R.id.layoutLo1);
		assertFalse(menu.isShown());
		// A fling to the left opens the side menu, which shows the login label and hides the
		// nickname label.
		swipe(home.findViewById(R.id.rl), 200, 20);
		assertTrue(menu.isShown());
		assertEquals("登录", text(home, R.id.text_Log_register));
		assertEquals(View.GONE, home.findViewById(R.id.text_Log_register1).getVisibility());
		home.findViewById(R.id.layoutDevice).performClick();
		next(SetBackgroundActivity.class);
		// Choosing a menu entry also closes the menu.
		assertFalse(menu.isShown());
		home.findViewById(R.id.image_popupwind).performClick();
		menu.performClick();
		// With the menu open again, clicking its layout opens login and finishes home.
		next(LoginActivity.class);
		assertTrue(home.isFinishing());
	}

	/**
	 * J3 for a logged-in user: the menu shows the nickname, the grid the user's followed cities with the
	 * user's chosen items in order, and after the items change, the new ones when home shows again.
	 */
	@Test
	public void homeShowsALoggedInUsersCitiesAndChosenItems() throws Exception {
		// These values are fetched before any launch, as the expected item order and followed
		// cities of user 2.
		JSONArray stored = get("UserDisplayItemServlet?usrid=2&dptype=0001").getJSONArray("list");
		JSONArray cities = get("OutdoorFollowServlet?usrid=2").getJSONArray("list");
		launch();
		MainActivity visitor = (MainActivity) launch();
		visitor.findViewById(R.id.layoutLo1).performClick();
		LoginActivity login = open(visitor, LoginActivity.class);
		((EditText) login.findViewById(R.id.edit_userName)).setText("13800000002");
		((EditText) login.findViewById(R.id.edit_passWord)).setText("123456");
		login.findViewById(R.id.btn_Login).performClick();
		// Home is built from the intent the finished login started, so it loads as the user who
		// just logged in.
		assertTrue(MainLooper.idleUntil(login::isFinishing));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
		MainActivity home = controller.get();
		GridView grid = home.findViewById(R.id.girdView);
		assertTrue(MainLooper.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3 * cities.length()));

		assertEquals("小红", text(home, R.id.text_Log_register1));
		assertEquals("小红", text(home, R.id.text_nick));
		assertEquals(View.GONE, home.findViewById(R.id.text_Log_register).getVisibility());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			DataBean bar = (DataBean) grid.getAdapter().getItem(i);
			// Item names follow the stored order for every city, by index i % 3.
			assertEquals(stored.getJSONObject(i % 3).getString("nameshort"), bar.getTitel());
			assertEquals(cities.getJSONObject(i / 3).getString("city"), bar.getCity());
		}
		home.findViewById(R.id.myfamily_entry).performClick();
		next(MyFamilyActivity.class);
		swipe(home.findViewById(R.id.rl), 20, 200);
		// A right fling by a logged-in user opens the city list, passing the current city as the
		// extra.
		assertEquals("北京", next(CityListActivity.class).getStringExtra("city"));

		String[] codes = {"0102", "0104", "0108"};
		// The finally block puts the server's original codes back even if an assert fails, because
		// the change is stored on the server, not in the app.
		try {
			setItems(codes);
			// Resuming makes home fetch the items again; the wait ends once bar 2 shows the new
			// third item.
			controller.pause().resume();
			assertTrue(MainLooper.idleUntil(() -> grid.getAdapter().getCount() == 3 * cities.length()
					&& "CO".equals(((DataBean) grid.getAdapter().getItem(2)).getTitel())));
			assertEquals("SO2", ((DataBean) grid.getAdapter().getItem(0)).getTitel());
			// Index 4 is the second city's second item, so the new order holds across cities too.
			assertEquals("NO2", ((DataBean) grid.getAdapter().getItem(4)).getTitel());
		} finally {
			for (int i = 0; i < 3; i++) {
				codes[i] = stored.getJSONObject(i).getString("dpitemcode");
			}
			setItems(codes);
		}
	}

	/** Launches the app as a launcher does, lets the splash's 3 s pass and builds the screen it opens. */
	private Activity launch() {
		Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		// Idling 3 s lets the splash's timer start the next screen.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(app).getNextStartedActivity();
		try {
			// asSubclass turns a started class that is not an Activity into a failure instead of
			// an unchecked cast.
			return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent of the screen started last, which must be of the given class. */
	private Intent next(Class<? extends Activity> screen) {
		// This removes the intent from the queue; if nothing was started, next is null and the
		// test fails at getComponent.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** A finger moving across the view (on its weather texts), fast enough to fling. */
	private static void swipe(View view, float fromX, float toX) {
		// Down, move and up events 10 ms apart cover 180 px in 20 ms, fast enough to fling; x runs
		// from fromX to toX, so 20 to 200 is rightward.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 20, 0));
	}

	/** Stores user 2's chosen outdoor items on the server, as the customise screen does. */
	private static void setItems(String[] codes) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < codes.length; i++) {
			// Each entry carries its code and a 1-based sort position as a string, in array order.
			list.put(new JSONObject().put("dpitemcode", codes[i]).put("dpitemsort", String.valueOf(i + 1)));
		}
		JSONObject data = new JSONObject().put("userid", "2").put("dpitemtype", "0001").put("imei", "").put("list", list);
		// The JSON goes URL-encoded as the dpdata query; a result of "0" means the server stored
		// it.
		assertEquals("0", get("UpdUserDisplayItemServlet?dpdata=" + URLEncoder.encode(data.toString(), "UTF-8")).getString("result"));
	}

	/** What the replacement server answers (through the JVM proxy, as the app's requests go). */
	private static JSONObject get(String servletAndQuery) throws Exception {
		// openStream uses the JVM's proxy settings, so these requests reach the same server that
		// the app's own requests do.
		try (InputStream in = new URL("http://hjk.example/environmental/" + servletAndQuery).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}
}
