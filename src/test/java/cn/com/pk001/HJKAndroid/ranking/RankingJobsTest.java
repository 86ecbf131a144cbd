/*
 * Checks the outdoor and indoor ranking screens and the home-item customising screen against what
 * the backend answers. The ranking tests fetch the same servlet query the app should make, turn
 * both that answer and the shown list into "ranking towns city value" rows, and poll until the two
 * match. Each tab, item and order button is thus proven by the request it leads to. The
 * customising tests drag and tick rows with synthetic touches, then read the home screens, whose
 * grid or list must follow the saved choice in order.
 */
package cn.com.pk001.HJKAndroid.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.com.pk001.HJKAndroid.AppTest;
import cn.com.pk001.HJKAndroid.MainLooper;
import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.IndoorActivity;
import cn.com.pk001.HJKAndroid.activity.LoginActivity;
import cn.com.pk001.HJKAndroid.activity.MainActivity;
import cn.com.pk001.HJKAndroid.activity.RanklistActivity1;
import cn.com.pk001.HJKAndroid.activity.TheHomePageToCustomizeActivity1;
import cn.com.pk001.HJKAndroid.activity.TheLatestActivity;
import cn.com.pk001.HJKAndroid.activity.ThirtyDaysActivity;
import cn.com.pk001.HJKAndroid.view.DragListView;

/** J9 outdoor rankings, J10 indoor rankings, J11 home-item customising, from the home screen. */
public class RankingJobsTest extends AppTest {

	@Test
	public void outdoorRankingsShowTheServersRankingForEachTimeItemAndOrderAndRefreshOnAPull() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The ranking screen opens on the first time tab, with item 0101 in order 0001.
		home.findViewById(R.id.text_Ranking).performClick();
		RanklistActivity1 ranks = open(home, RanklistActivity1.class);

		shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0101&sorttype=0001&timetype=0001");
		shown(ranks, R.id.relative3).findViewById(R.id.text_pm2_5).performClick();
		// An item tap changes only itemcode; btn_down below changes only sorttype, to 0002.
		shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0114&sorttype=0001&timetype=0001");
		ranks.findViewById(R.id.btn_down).performClick();
		shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0114&sorttype=0002&timetype=0001");

		ranks.findViewById(R.id.btn_middle).performClick();
		// Switching the time tab resets item and order: after 0114 with 0002, the middle tab asks
		// for itemcode 0101, sorttype 0001 and timetype 0002.
		shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0101&sorttype=0001&timetype=0002");
		shown(ranks, R.id.relative3).findViewById(R.id.text_o3).performClick();
		shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0110&sorttype=0001&timetype=0002");
		ranks.findViewById(R.id.btn_down).performClick();
		shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0110&sorttype=0002&timetype=0002");

		ranks.findViewById(R.id.btn_you).performClick();
		shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0101&sorttype=0001&timetype=0003");
		shown(ranks, R.id.relative3).findViewById(R.id.text_co).performClick();
		shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0108&sorttype=0001&timetype=0003");
		ranks.findViewById(R.id.btn_down).performClick();
		List<String> year = shows(ranks, R.id.relative3, "OutdoorAQIServlet", "itemcode=0108&sorttype=0002&timetype=0003");

		// a finger pulls the list down: the header says it is loading until the refresh completes
		PullToRefreshListView pull = shown(ranks, R.id.relative3).findViewById(R.id.list_outDoor);
		// The pull list's first child is the header that shows the loading text.
		TextView header = (TextView) pull.getChildAt(0);
		// Traced: DOWN at y 10, then MOVE at 110, 210, 310 and 410, which is 400 pixels of pull,
		// before the UP at 410 releases it.
		for (int y = 0, action = MotionEvent.ACTION_DOWN; y <= 400; y += 100, action = MotionEvent.ACTION_MOVE) {
			touch(pull, action, 10 + y);
		}
		touch(pull, MotionEvent.ACTION_UP, 410);
		// Checked straight after the release and before any idling, while the refresh is still
		// running.
		assertEquals(View.VISIBLE, header.getVisibility());
		assertTrue(header.getText().toString().startsWith("正在加载中\n最后更新时间:"));
		assertTrue(MainLooper.idleUntil(() -> header.getVisibility() == View.GONE));
		// The refreshed list holds the same rows the last query answered.
		assertEquals(year, rows(pull.getRefreshableView()));
	}

	@Test
	public void indoorRankingsAskForALoginThenRankTheUsersDevices() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.text_Ranking).performClick();
		RanklistActivity1 ranks = open(home, RanklistActivity1.class);
		ranks.findViewById(R.id.btn_indoor).performClick();
		// Without a login, the indoor tab opens the login screen instead of rankings; the second
		// tap after logging in shows them.
		logIn(open(ranks, LoginActivity.class), "13800000001", "123456");

		ranks.findViewById(R.id.btn_indoor).performClick();
		List<String> latest = shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0201&sorttype=0001&timetype=0001");
		// At least two devices are ranked, one of them the logged-in user's own in 北京.
		assertTrue(latest.size() >= 2 && latest.toString().contains("小明 北京"));
		shown(ranks, R.id.relative4).findViewById(R.id.text_LatestIndoorpm2_5).performClick();
		shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0214&sorttype=0001&timetype=0001");
		ranks.findViewById(R.id.btn_indoor_down).performClick();
		shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0214&sorttype=0002&timetype=0001");

		ranks.findViewById(R.id.btn_indoor_middle).performClick();
		List<String> month = shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0201&sorttype=0001&timetype=0002");
		shown(ranks, R.id.relative4).findViewById(R.id.text_LatestIndooro3).performClick();
		shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0210&sorttype=0001&timetype=0002");
		ranks.findViewById(R.id.btn_indoor_down).performClick();
		shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0210&sorttype=0002&timetype=0002");
		ranks.findViewById(R.id.btn_indoor_you).performClick();
		// The year ranking must differ from the month ranking for the same item and order, so the
		// two tabs do not serve one list.
		assertNotEquals(month, shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0201&sorttype=0001&timetype=0003"));
		ranks.findViewById(R.id.btn_indoor_down).performClick();
		shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0201&sorttype=0002&timetype=0003");
		// Here the item changes after the order: itemcode 0208 comes back with sorttype 0001, so
		// an item tap resets the order.
		shown(ranks, R.id.relative4).findViewById(R.id.text_LatestIndoorco).performClick();
		shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0208&sorttype=0001&timetype=0003");
		ranks.findViewById(R.id.btn_indoor_down).performClick();
		shows(ranks, R.id.relative4, "IndoorAQIServlet", "itemcode=0208&sorttype=0002&timetype=0003");
	}

	/**
	 * The 800dp-tall screen lets all seven rows be laid out at once; the test reads child views,
	 * and a ListView creates those only for rows on screen.
	 */
	@Test
	@Config(qualifiers = "h800dp")
	public void customisingListsEveryItemRefusesFewerThanThreeAndTheHomeShowsTheChoiceInOrder() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first tap asks for a login; logIn returns the home screen started after it, on which
		// the tap is repeated.
		home.findViewById(R.id.layoutHomePageTo).performClick();
		home = logIn(open(home, LoginActivity.class), "13800000003", "654321");
		home.findViewById(R.id.layoutHomePageTo).performClick();
		TheHomePageToCustomizeActivity1 custom = open(home, TheHomePageToCustomizeActivity1.class);
		DragListView items = custom.findViewById(R.id.other_drag_list);
		assertTrue(MainLooper.idleUntil(() -> items.getAdapter() != null && items.getChildCount() == 7));
		assertEquals(List.of("空气质量指数", "细颗粒物", "可吸入颗粒物", "臭氧", "二氧化硫", "二氧化氮", "一氧化碳"), names(items));

		// long-press 一氧化碳 and drag it to the top
		View co = items.getChildAt(6);
		// Presses the middle of the last row; idling one second of looper time lets the long press
		// start the drag before the finger moves.
		touch(items, MotionEvent.ACTION_DOWN, co.getTop() + co.getHeight() / 2);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Moves to two pixels below the first row's top and releases there, which drops the
		// dragged row in first place.
		touch(items, MotionEvent.ACTION_MOVE, items.getChildAt(0).getTop() + 2);
		touch(items, MotionEvent.ACTION_UP, items.getChildAt(0).getTop() + 2);
		assertTrue(MainLooper.idleUntil(() -> names(items).get(0).equals("一氧化碳")));

		// two kept (一氧化碳, 空气质量指数): refused; a third (二氧化氮): saved
		for (int i : new int[] {2, 3, 4, 5, 6}) {
			((CheckBox) items.getChildAt(i).findViewById(R.id.chkItem)).performClick();
		}
		custom.findViewById(R.id.btn_ConfirmTheLogin).performClick();
		assertEquals("请至少选3项", ShadowToast.getTextOfLatestToast());
		((CheckBox) items.getChildAt(6).findViewById(R.id.chkItem)).performClick();
		// Re-ticking row 6, which is 二氧化氮 after the drag shifted the others down by one, makes
		// three ticked rows, and the save succeeds.
		custom.findViewById(R.id.btn_ConfirmTheLogin).performClick();
		assertTrue(MainLooper.idleUntil(() -> "室外主页定制完成!".equals(ShadowToast.getTextOfLatestToast())));

		// A new home screen reads the saved choice; its first three tiles follow the kept rows in
		// list order, shown by their short titles.
		MainActivity after = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = after.findViewById(R.id.girdView);
		assertTrue(MainLooper.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3));
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			titles.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_title));
		}
		assertEquals(List.of("CO", "AQI", "NO2"), titles);
	}

	@Test
	@Config(qualifiers = "h800dp")
	public void indoorItemsChosenOnTheIndoorTabShowOnTheIndoorHomeInTheirOrder() {
		MainActivity home = logIn("13800000002", "123456");
		home.findViewById(R.id.layoutHomePageTo).performClick();
		TheHomePageToCustomizeActivity1 custom = open(home, TheHomePageToCustomizeActivity1.class);
		// The indoor tab brings its own drag list, so the lookup is polled until that list exists.
		custom.findViewById(R.id.liner_IndoorCustom).performClick();
		assertTrue(MainLooper.idleUntil(() -> custom.findViewById(R.id.other_indoorCustom_drag_list) != null));
		DragListView items = custom.findViewById(R.id.other_indoorCustom_drag_list);
		assertTrue(MainLooper.idleUntil(() -> items.getAdapter() != null && items.getChildCount() == 9));
		// Unticks rows 1 and 4 to 8 of the nine, keeping rows 0, 2 and 3, which the indoor home
		// then lists in that order.
		for (int i : new int[] {1, 4, 5, 6, 7, 8}) {
			((CheckBox) items.getChildAt(i).findViewById(R.id.chkItem)).performClick();
		}
		// The indoor tab has its own confirm button, found inside the child that relativeLayout2
		// shows.
		shown(custom, R.id.relativeLayout2).findViewById(R.id.btn_ConfirmTheLogin).performClick();
		assertTrue(MainLooper.idleUntil(() -> "室内主页定制完成！".equals(ShadowToast.getTextOfLatestToast())));

		home.findViewById(R.id.imageView_indoor).performClick();
		IndoorActivity indoor = open(home, IndoorActivity.class);
		ListView rows = indoor.findViewById(R.id.listView);
		assertTrue(MainLooper.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
		List<String> keys = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			keys.add(text(rows.getAdapter().getView(i, null, rows), R.id.textView_key));
		}
		assertEquals(List.of("温度", "二氧化碳", "甲醛"), keys);
	}

	@Test
	public void withoutANetworkTheRankingsSaySoAndShowNoList() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(network).setActiveNetworkInfo(null);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.text_Ranking).performClick();
		RanklistActivity1 ranks = open(home, RanklistActivity1.class);
		assertTrue(MainLooper.idleUntil(() -> "连接网络失败!".equals(ShadowToast.getTextOfLatestToast())));
		PullToRefreshListView list = shown(ranks, R.id.relative3).findViewById(R.id.list_outDoor);
		// No adapter is ever set, so no list is shown.
		assertEquals(null, list.getRefreshableView().getAdapter());
		// the workers that said so end
		ranks.findViewById(R.id.btn_middle).performClick();
		// workerRunsIn is polled for both TheLatestActivity and ThirtyDaysActivity, so no
		// background thread outlives the test.
		assertTrue(MainLooper.idleUntil(() -> !workerRunsIn(TheLatestActivity.class) && !workerRunsIn(ThirtyDaysActivity.class)));
	}

	/** Waits until the shown list of the container holds the server's answer to the query; returns its rows. */
	private static List<String> shows(Activity screen, int container, String servlet, String query) throws Exception {
		// The expected rows come from the server first, so the poll below compares against one
		// fixed answer.
		List<String> expected = server(servlet, query);
		// More than one row is required, so a stale or one-row list cannot match by chance.
		assertTrue(expected.size() > 1);
		// The query serves as the failure message. The shown fragment is looked up again on every
		// poll, because a tap can change which child is visible.
		assertTrue(servlet + "?" + query, MainLooper.idleUntil(() -> {
			PullToRefreshListView list = shown(screen, container).findViewById(R.id.list_outDoor);
			return list.getRefreshableView().getAdapter() != null && expected.equals(rows(list.getRefreshableView()));
		}));
		return expected;
	}

	/** The view of the fragment the container shows. */
	private static View shown(Activity screen, int container) {
		ViewGroup group = screen.findViewById(container);
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
				return group.getChildAt(i);
			}
		}
		// Fails the test when the container shows no visible child.
		throw new AssertionError("nothing shown");
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A null adapter gives an empty list rather than an error.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// The fields are joined with single spaces in the same order server() uses, so the two
			// lists compare row for row.
			rows.add(text(row, R.id.text_ranking) + " " + text(row, R.id.text_towns) + " " + text(row, R.id.text_city)
					+ " " + text(row, R.id.text_score));
		}
		return rows;
	}

	/** The ranking the replacement server answers, as "ranking towns city value" rows. */
	private static List<String> server(String servlet, String query) throws Exception {
		String body;
		try (InputStream in = new URL("http://www.airwatch.example/environmental/" + servlet + "?" + query).openStream()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		JSONArray list = new JSONObject(body).getJSONArray("list");
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			// optString gives an empty string when score is absent. Then the first other key that
			// is not ranking, towns or city supplies the value, and the loop stops as soon as one
			// is found.
			String value = o.optString("score");
			for (Iterator<String> keys = o.keys(); value.isEmpty() && keys.hasNext();) {
				String key = keys.next();
				if (!List.of("ranking", "towns", "city").contains(key)) {
					value = o.getString(key);
				}
			}
			// Example: an entry with ranking 1, towns A, city B, pm 35 and no score becomes "1 A B
			// 35".
			rows.add(o.getString("ranking") + " " + o.getString("towns") + " " + o.getString("city") + " " + value);
		}
		return rows;
	}

	private static List<String> names(ListView items) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < items.getChildCount(); i++) {
			// Reads the laid-out children rather than the adapter, so the names come in on-screen
			// order, including after a drag.
			names.add(text(items.getChildAt(i), R.id.drag_item_title_tv));
		}
		return names;
	}

	/** A finger at height y near the right edge (away from the tick boxes). */
	private static void touch(View view, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now; x sits 20 pixels inside the right edge, and the
		// meta state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() - 20, y, 0));
	}
}
