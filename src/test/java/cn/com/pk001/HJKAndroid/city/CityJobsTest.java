/*
 * These tests drive the city screens through Robolectric. Each one opens activities the way a user
 * reaches them, taps their views and idles the main looper until asynchronous loads appear on
 * screen. What is shown is then compared with JSON fetched directly from the servlets the app
 * queries. The helpers `cityList`, `cityAdd` and `province` must be chained in that order, because
 * each needs the screen the previous one opened. The follow-list tests change server state for a
 * given user id and read it back through `follows`.
 */
package cn.com.pk001.HJKAndroid.city;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.AppTest;
import cn.com.pk001.HJKAndroid.MainLooper;
import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.ArostActivity;
import cn.com.pk001.HJKAndroid.activity.CityAddActivity;
import cn.com.pk001.HJKAndroid.activity.CityListActivity;
import cn.com.pk001.HJKAndroid.activity.CityOfProvince;
import cn.com.pk001.HJKAndroid.activity.DetailActivity;
import cn.com.pk001.HJKAndroid.activity.LbsSDKActivity;
import cn.com.pk001.HJKAndroid.activity.MainActivity;
import cn.com.pk001.HJKAndroid.adapter.ArostListAdapter;
import cn.com.pk001.HJKAndroid.bean.CityListBean;
import cn.com.pk001.HJKAndroid.bean.ListMessageBean;
import cn.com.pk001.HJKAndroid.bean.SortModel;
import cn.com.pk001.HJKAndroid.database.DataBaseService;
import cn.com.pk001.HJKAndroid.view.DragView;
import cn.com.pk001.HJKAndroid.view.SegmentControlView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * J4-J8 run from their screens against the replacement backend. User 3 (小刚) is the one whose followed
 * cities J5 changes and user 2 (小红) the one J6 adds to, so user 1's cities stay as seeded for others.
 */
public class CityJobsTest extends AppTest {
	/**
	 * The Robolectric application context, used where no activity fits: reading the "test"
	 * preferences and building the chat intent.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	// ---------------------------------------------------------------- J4 city detail

	@Test
	public void gridCellOpensTheCityDetailWithReadingsChartsAndExplanations() throws Exception {
		// `setup()` takes the activity through create, start, resume and visible, so the grid
		// exists and can be searched at once.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = main.findViewById(R.id.girdView);
		// The grid's adapter arrives asynchronously; clicking position 0 before at least one cell
		// exists would click nothing.
		assertTrue(MainLooper.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
		// The cell at position 0 is expected to be the one with city code 101010100, which is the
		// code the servlet queries below use.
		grid.performItemClick(null, 0, 0);
		DetailActivity detail = open(main, DetailActivity.class);
		TextView ranking = detail.findViewById(R.id.tv_ranking), pm25 = detail.findViewById(R.id.textView1);
		// Two separate loads fill the screen, so the test waits for both: the ranking text must be
		// non-empty and the PM2.5 text must no longer be the "--" placeholder.
		assertTrue(MainLooper.idleUntil(() -> ranking.length() > 0 && !"--".contentEquals(pm25.getText())));

		assertEquals("北京", text(detail, R.id.head_city));
		// The expected values come from the same servlet the screen uses, so the test follows
		// whatever data the backend holds.
		JSONObject weather = get("TotalRankingServlet2?citycode=101010100");
		assertEquals(weather.getString("aqisort"), ranking.getText().toString());
		assertEquals("天气：" + weather.getString("qixiang"), text(detail, R.id.tv_qixiang));
		JSONObject readings = get("OutdoorDetailServlet?citycode=101010100").getJSONArray("list").getJSONObject(0);
		// `keys`, `values` and `tiles` are parallel by index: `keys[i]` is read from the JSON and
		// must appear in `values[i]`, and for i < 6 `tiles[i]` also carries a colour.
		String[] keys = {"pm2_5", "pm10", "o3", "so2", "no2", "co", "huwai", "kouzhao", "laoren", "kongqi", "kaichuang"};
		int[] values = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6,
				R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11};
		int[] tiles = {R.id.ll_pm25, R.id.ll_pm10, R.id.ll_o3, R.id.ll_so2, R.id.ll_no2, R.id.ll_co};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(readings.getString(keys[i]), text(detail, values[i]));
			// Only the first six keys, the pollutant readings, have coloured tiles; the last five
			// are advice texts with no tile.
			if (i < tiles.length) {
				// The colour key drops underscores, for example "pm2_5" becomes "color_pm25",
				// while "pm10" keeps its name as "color_pm10".
				assertEquals(Color.parseColor(readings.getString("color_" + keys[i].replace("_", ""))),
						((ColorDrawable) detail.findViewById(tiles[i]).getBackground()).getColor());
			}
		}

		// the hour segment's index chart, then its PM2.5 chart, then the day and month segments
		assertEquals("http://www.envdata.example/bxbar.jsp?cityname=北京", chart(detail, R.id.webView_zhishu));
		// Each chart is a WebView, and `chart` reads the URL it last loaded. The pm25 tab swaps
		// the hour segment from the index chart to the PM2.5 chart.
		detail.findViewById(R.id.pm25).performClick();
		assertEquals("http://www.airindex.example/bxbar.jsp?cityname=北京", chart(detail, R.id.webView_pm25));
		SegmentControlView segments = detail.findViewById(R.id.my_segmentControlView);
		// Children 1 and 2 of the segment control are the day and month segments; each loads the
		// chart with a different `timetype` parameter.
		segments.getChildAt(1).performClick();
		assertEquals("http://www.airindex.example/bxbar.jsp?cityname=北京&timetype=01", chart(detail, R.id.webView_meitian));
		segments.getChildAt(2).performClick();
		assertEquals("http://www.airindex.example/bxbar.jsp?cityname=北京&timetype=02", chart(detail, R.id.webView_meiyue));

		// Tapping the PM2.5 tile opens an explanation dialog, picked up as the latest AlertDialog
		// the shadow saw.
		detail.findViewById(R.id.ll_pm25).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("PM2.5又称细颗粒物"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dismissal goes through the looper, so `isShowing` is polled rather than read once.
		assertTrue(MainLooper.idleUntil(() -> !dialog.isShowing()));
	}

	@Test
	public void detailWithoutAChosenCityTellsThereIsNoData() {
		// The activity is built with no intent extras, so no city is chosen and only the no-data
		// toast can appear.
		Robolectric.buildActivity(DetailActivity.class).setup();
		assertTrue(MainLooper.idleUntil(() -> "当前城市无数据".equals(ShadowToast.getTextOfLatestToast())));
	}

	// ---------------------------------------------------------------- J5 followed cities

	@Test
	public void followedCitiesAreStoredListedReorderedDeletedAndSaved() throws Exception {
		// User 3 is logged in; `cityList` returns once the followed list has at least one row.
		CityListActivity screen = cityList(logIn("13800000003", "654321"));
		DataBaseService cities = new DataBaseService(screen);
		// The "citylist" preferences hold `is_first` = true until the city table has been filled.
		// Waiting for it to flip makes the SQLite queries below see the stored data.
		assertTrue(MainLooper.idleUntil(() -> !screen.getSharedPreferences("citylist", 0).getBoolean("is_first", true)));
		assertEquals(101090201, cities.checkCityData("保定"));
		// The local table holds nine cities, and "保定" resolves to code 101090201.
		assertEquals(9, cities.getCityDataFromSQLite().size());

		DragView list = screen.findViewById(R.id.other_drag_list);
		List<String> shown = names(list);
		assertEquals(3, shown.size());
		// Moving row 2 to the top turns [a, b, c] into [c, a, b]. Deleting row 1 (a) then leaves
		// [c, b], which is the expected `[shown.get(2), shown.get(1)]`.
		drag(list, 2, 0);
		// The row view is taken from the adapter, not from the visible children. Its delete image
		// and then its delete text are tapped, the two taps that remove the row.
		View second = list.getAdapter().getView(1, null, list);
		second.findViewById(R.id.item_deleteimage).performClick();
		second.findViewById(R.id.item_city_deletetext).performClick();
		assertEquals(List.of(shown.get(2), shown.get(1)), names(list));

		// Saving pushes the new order to the server. After the toast, the server's list for user 3
		// must match it, and the first city becomes the "city" entry in the "test" preferences.
		screen.findViewById(R.id.save).performClick();
		assertTrue(MainLooper.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(List.of(shown.get(2), shown.get(1)), follows("3"));
		assertEquals(shown.get(2), app.getSharedPreferences("test", 0).getString("city", ""));
	}

	@Test
	public void leavingWithUnsavedChangesAsksFirst() throws Exception {
		MainActivity main = logIn("13800000003", "654321");
		CityListActivity screen = cityList(main);
		DragView list = screen.findViewById(R.id.other_drag_list);
		// The server's list is captured before any edit, so it can be compared after leaving
		// without saving.
		List<String> saved = follows("3");
		View first = list.getAdapter().getView(0, null, list);
		first.findViewById(R.id.item_deleteimage).performClick();
		first.findViewById(R.id.item_city_deletetext).performClick();

		// `onKeyDown` returning true means the back key was consumed. The screen must still be
		// open while the save question is showing.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否保存", shadowOf(ask).getTitle().toString());
		assertFalse(screen.isFinishing());
		// The negative button leaves without saving, so the screen finishes and the server keeps
		// `saved`.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(MainLooper.idleUntil(screen::isFinishing));
		open(screen, MainActivity.class);
		assertEquals(saved, follows("3"));

		// unchanged: the back button leaves without asking
		CityListActivity again = cityList(main);
		again.findViewById(R.id.citylist_back).performClick();
		// With no change made, no new dialog is built, so the latest dialog is still the earlier
		// one.
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		open(again, MainActivity.class);
		assertTrue(again.isFinishing());

		// saved, then changed again: the back key asks once more
		CityListActivity edited = cityList(main);
		DragView followed = edited.findViewById(R.id.other_drag_list);
		// Saving clears the pending change; the drag that follows makes the list changed again.
		edited.findViewById(R.id.save).performClick();
		assertTrue(MainLooper.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		drag(followed, 1, 0);
		// The key goes down and up through `dispatchKeyEvent`, the route a real key press takes,
		// rather than through a direct `onKeyDown` call.
		edited.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		edited.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNotSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(edited.isFinishing());
	}

	// ---------------------------------------------------------------- J6 adding a city

	@Test
	public void provincesInPinyinOrderAndATappedCityJoinsTheList() throws Exception {
		// User 2's list is the one that grows here, so user 1's seeded cities stay unchanged for
		// other tests.
		CityListActivity screen = cityList(logIn("13800000002", "123456"));
		List<String> before = names(screen.findViewById(R.id.other_drag_list));
		CityAddActivity add = cityAdd(screen);
		ListView provinces = add.findViewById(R.id.cityListView);
		// Each row adds its title, and a space plus its catalog letter when that letter is
		// visible. The letter shows only on the first row of each initial, so rows group under
		// their initial, as in " H河北湖北".
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
			View row = provinces.getAdapter().getView(i, null, provinces);
			TextView letter = row.findViewById(R.id.catalog);
			shown.append(letter.getVisibility() == View.VISIBLE ? " " + letter.getText() : "").append(text(row, R.id.title));
		}
		assertEquals(" B北京 G广东 H河北湖北 J江苏 S上海四川陕西 Z浙江", shown.toString());

		// `province` taps the row named "河北" and returns the city list it opens.
		CityOfProvince cities = province(add, "河北");
		assertEquals("河北", text(cities, R.id.title));
		ListView list = cities.findViewById(R.id.cityListView);
		assertEquals("保定", list.getAdapter().getItem(1));
		// Tapping position 1 adds "保定" and toasts about it; the list is not checked until the city
		// screen is open again.
		list.performItemClick(null, 1, 1);
		assertEquals("添加保定至关注城市列表", ShadowToast.getTextOfLatestToast());
		CityListActivity updated = open(cities, CityListActivity.class);
		DragView followed = updated.findViewById(R.id.other_drag_list);
		assertTrue(MainLooper.idleUntil(() -> followed.getAdapter() != null));
		// A new city is appended at the end, after the ones already followed.
		List<String> expected = new ArrayList<>(before);
		expected.add("保定");
		assertEquals(expected, names(followed));

		// The addition reaches the server only through the save button; before it, only the
		// screen's list holds it.
		updated.findViewById(R.id.save).performClick();
		assertTrue(MainLooper.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(expected, follows("2"));
	}

	@Test
	public void aCityAlreadyFollowedIsNotAddedTwice() throws Exception {
		CityListActivity screen = cityList(logIn("13800000002", "123456"));
		List<String> before = names(screen.findViewById(R.id.other_drag_list));
		assertTrue(before.contains("上海"));
		CityOfProvince cities = province(cityAdd(screen), "上海");
		// Row 0 of the "上海" province is the city already followed, so returning to the list must
		// show the same cities in the same order.
		cities.<ListView>findViewById(R.id.cityListView).performItemClick(null, 0, 0);
		CityListActivity updated = open(cities, CityListActivity.class);
		DragView followed = updated.findViewById(R.id.other_drag_list);
		assertTrue(MainLooper.idleUntil(() -> followed.getAdapter() != null));
		assertEquals(before, names(followed));
	}

	// ---------------------------------------------------------------- J7 map

	@Test
	public void mapLabelsEachCitysValueAndAPickedCityOpensItsChat() throws Exception {
		MainActivity main = logIn("13800000001", "123456");
		// The roast button on the home screen opens the map screen.
		main.findViewById(R.id.roast).performClick();
		LbsSDKActivity map = open(main, LbsSDKActivity.class);
		BaiduMap baidu = map.<MapView>findViewById(R.id.bmapView).getMap();
		// Item code 0101 gives one entry per city, and the map must end up with one text overlay
		// per entry, in the same order.
		JSONArray aqi = get("AQIofCountryServlet?itemcode=0101").getJSONArray("list");
		assertTrue(MainLooper.idleUntil(() -> baidu.getOverlays().size() == aqi.length()));
		for (int i = 0; i < aqi.length(); i++) {
			TextOptions label = (TextOptions) baidu.getOverlays().get(i);
			int value = aqi.getJSONObject(i).getInt("value");
			// Each label is the integer value padded with two spaces on each side.
			assertEquals("  " + value + "  ", label.getText());
			// The background follows the value, for example 30 gives 0xaa00cc00, 75 gives
			// 0xaaffa500 and 120 gives 0xaacc0000.
			assertEquals(value < 50 ? 0xaa00cc00 : value > 50 && value < 100 ? 0xaaffa500 : 0xaacc0000, label.getBgColor());
		}

		// CO comes as decimals and is shown a hundredfold
		map.findViewById(R.id.cos).performClick();
		// Item code 0108 is the CO list, which replaces the previous overlays.
		JSONArray co = get("AQIofCountryServlet?itemcode=0108").getJSONArray("list");
		assertTrue(MainLooper.idleUntil(() -> baidu.getOverlays().size() == co.length()));
		double first = co.getJSONObject(0).getDouble("value") * 100;
		// For example, 0.85 becomes 85.0 and is formatted by "#.00" as "85.00". The label is
		// trimmed first because it carries the same padding.
		assertEquals(new DecimalFormat("#.00").format(first), ((TextOptions) baidu.getOverlays().get(0)).getText().trim());

		// the stand-in map shows no places: the tap on one is handed to the app's listener
		Field listener = BaiduMap.class.getDeclaredField("onMapClickListener");
		listener.setAccessible(true);
		((BaiduMap.OnMapClickListener) listener.get(baidu)).onMapPoiClick(new MapPoi("北京市", new LatLng(39.9, 116.4)));
		// A point named "北京市" ends up shown as "北京" on the screen.
		assertEquals("北京", text(map, R.id.lbs_tucao_city));
		map.findViewById(R.id.bottom_lbs).performClick();
		// The chat screen is only requested, not launched; its intent must carry the city code
		// under "cid" and the name under "cityname".
		Intent chat = shadowOf(map).getNextStartedActivity();
		assertEquals(ArostActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("101010100", chat.getStringExtra("cid"));
		assertEquals("北京", chat.getExtras().getString("cityname"));
	}

	// ---------------------------------------------------------------- J8 city chat

	@Test
	public void cityChatListsMessagesAndSendsOneButNotAnEmptyOne() throws Exception {
		logIn("13800000001", "123456");
		// The intent carries the same extras the map screen sends, so the chat opens without going
		// through the map.
		Intent intent = new Intent(app, ArostActivity.class).putExtra("cid", "101010100").putExtra("cityname", "北京");
		ArostActivity chat = Robolectric.buildActivity(ArostActivity.class, intent).setup().get();
		assertEquals("北京", text(chat, R.id.citynamess));
		ListView list = chat.findViewById(R.id.listView);
		assertTrue(MainLooper.idleUntil(() -> list.getAdapter() != null));
		// The list must hold exactly the messages the server has for this city, with the newest
		// seeded one at position 0.
		int before = get("CityMsgListServlet?cityid=101010100").getJSONArray("list").length();
		assertEquals(before, list.getAdapter().getCount());
		assertEquals("北京今天有霾，出门记得戴口罩", ((ListMessageBean) list.getAdapter().getItem(0)).getMsgcontent());

		EditText input = chat.findViewById(R.id.talk_msg);
		// This first tap has an empty input. If it sent anything, the server count checked at the
		// end would be `before + 2`.
		chat.findViewById(R.id.talk_btn).performClick();
		input.setText("下午放晴了");
		chat.findViewById(R.id.talk_btn).performClick();
		// A successful send clears the input at once, before the list has reloaded.
		assertEquals("", input.getText().toString());
		assertTrue(MainLooper.idleUntil(() -> list.getAdapter().getCount() == before + 1));
		Adapter shown = list.getAdapter();
		// The new message sits at index `before` and must use the sent-message row type.
		assertEquals(ArostListAdapter.ITEM_SEND, shown.getItemViewType(before));
		assertEquals("下午放晴了", text(shown.getView(before, null, list), R.id.messagebody));
		// a row scrolled away (下午风大了, also sent by this user) is handed back and shows the new message
		assertEquals("下午放晴了", text(shown.getView(before, shown.getView(1, null, list), list), R.id.messagebody));
		assertEquals(before + 1, get("CityMsgListServlet?cityid=101010100").getJSONArray("list").length());
		// back, with no view holding the focus, returns to the map
		input.clearFocus();
		chat.findViewById(R.id.arost_back).performClick();
		// The back tap must start the map screen again.
		open(chat, LbsSDKActivity.class);
	}

	// ---------------------------------------------------------------- helpers

	/** The home screen's city opens the followed cities; returns them once listed. */
	private CityListActivity cityList(MainActivity main) {
		// The home screen's city button opens the followed-city list.
		main.findViewById(R.id.city).performClick();
		CityListActivity screen = open(main, CityListActivity.class);
		DragView list = screen.findViewById(R.id.other_drag_list);
		// The wait requires at least one row, which `names` and `drag` rely on.
		assertTrue(MainLooper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		return screen;
	}

	private CityAddActivity cityAdd(CityListActivity screen) {
		// The add button opens the province list, which is ready once its adapter is set.
		screen.findViewById(R.id.citylist_add).performClick();
		CityAddActivity add = open(screen, CityAddActivity.class);
		ListView provinces = add.findViewById(R.id.cityListView);
		assertTrue(MainLooper.idleUntil(() -> provinces.getAdapter() != null));
		return add;
	}

	private CityOfProvince province(CityAddActivity add, String name) {
		ListView provinces = add.findViewById(R.id.cityListView);
		// Every row whose `SortModel` name equals `name` is clicked; when none matches, nothing is
		// clicked.
		for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
			if (((SortModel) provinces.getAdapter().getItem(i)).getName().equals(name)) {
				provinces.performItemClick(null, i, i);
			}
		}
		return open(add, CityOfProvince.class);
	}

	/** Long-presses row from and moves the finger onto row to, as a user drags. */
	private static void drag(DragView list, int from, int to) {
		// `getChildAt` covers only laid-out rows, so the wait makes sure both rows exist as
		// children first.
		MainLooper.idleUntil(() -> list.getChildCount() > Math.max(from, to));
		// The long click starts the drag on row `from`. The move and lift land 1 pixel below the
		// top of row `to`, which drops the row there.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(from), from, from);
		View target = list.getChildAt(to);
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, target.getTop() + 1, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, target.getTop() + 1, 0));
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every adapter item must be a `CityListBean`; its city name is collected in display
			// order.
			names.add(((CityListBean) list.getAdapter().getItem(i)).getCity());
		}
		return names;
	}

	/** The names of the user's followed cities as the server now has them. */
	private static List<String> follows(String userid) throws Exception {
		// The server returns the user's follows in stored order, and the "cityname" of each entry
		// is collected.
		JSONArray list = get("UserFollowServlet?userid=" + userid).getJSONArray("list");
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.length(); i++) {
			names.add(list.getJSONObject(i).getString("cityname"));
		}
		return names;
	}

	private static String chart(Activity screen, int webView) {
		// The WebView may not exist until its segment has been shown, so the lookup waits for it.
		MainLooper.idleUntil(() -> screen.findViewById(webView) != null);
		return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
	}

	/** A servlet's answer, asked the way the app asks (through the proxy to the replacement server). */
	private static JSONObject get(String servlet) throws Exception {
		// The body is decoded as UTF-8 and parsed as one JSON object, and the stream is closed by
		// try-with-resources.
		try (InputStream in = new URL("http://www.airquality.example/environmental/" + servlet).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), UTF_8));
		}
	}
}
