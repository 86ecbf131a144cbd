/*
 * These tests cover rooms, pairing, device lists, device control and voice recording through
 * Robolectric. Most start from a login followed by `settle`, which idles the main looper for a
 * fixed wall-clock time so that the requests a screen fires on opening get answered. Taps, drags,
 * held presses, scanner results and Wi‑Fi state are fed in through views and shadows. Results are
 * checked on screen and in the server's state. For commands, a test notes the size of
 * `server.commands(machine)` before acting and compares only the entries added after that point.
 */
package cn.com.pk001.HJKAndroid.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.AppTest;
import cn.com.pk001.HJKAndroid.Backend;
import cn.com.pk001.HJKAndroid.MainLooper;
import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.ChooseRouterActivity;
import cn.com.pk001.HJKAndroid.activity.ControActivity;
import cn.com.pk001.HJKAndroid.activity.ControListActivity;
import cn.com.pk001.HJKAndroid.activity.DecorateRoomActivity;
import cn.com.pk001.HJKAndroid.activity.DeviceInfoActivity;
import cn.com.pk001.HJKAndroid.activity.DeviceListActivity;
import cn.com.pk001.HJKAndroid.activity.FujiActivity;
import cn.com.pk001.HJKAndroid.activity.MainActivity;
import cn.com.pk001.HJKAndroid.activity.MyFamily;
import cn.com.pk001.HJKAndroid.activity.MyFamilyActivity;
import cn.com.pk001.HJKAndroid.activity.MyFamilyNew;
import cn.com.pk001.HJKAndroid.activity.PlayMusicActivity;
import cn.com.pk001.HJKAndroid.activity.ScanMinorMasterActivity;
import cn.com.pk001.HJKAndroid.activity.VoiceActivity;
import cn.com.pk001.HJKAndroid.activity.ZhuJiActivity;
import cn.com.pk001.server.BackendServer;

import com.zxing.activity.CaptureActivity;

/**
 * J22 rooms, J23 pairing, J24 device list, J25 device control, J26 voice, from their screens. The
 * scanner, Wi-Fi, recorder and player are Robolectric's shadows, set as the device would answer.
 */
public class DeviceJobsTest extends AppTest {
	/**
	 * JUnit creates one test instance per test method, so `Backend.start()` runs for each test.
	 * The returned server is read only for the commands it has recorded.
	 */
	private final BackendServer server = Backend.start();

	@Test
	public void theFamilyPictureShowsTheStoredRoomsWhichAreRenamedAndRearranged() {
		// User 1 has stored rooms, so the family entry opens the picture that shows them.
		MyFamily family = openFamily(logInSettled("13800000001", "123456"), MyFamily.class);
		TextView living = family.findViewById(R.id.room1_name);
		// Room names arrive asynchronously; the first name becoming visible marks the load as
		// done.
		assertTrue(MainLooper.idleUntil(() -> living.getVisibility() == View.VISIBLE));
		assertEquals("客厅", living.getText().toString());
		// The stored x of 120 for the first room is checked again after the save, so renaming must
		// not move it.
		assertEquals(120f, family.findViewById(R.id.roomok1).getX(), 0);
		assertEquals("卧室", text(family, R.id.room2_name));
		assertEquals(View.INVISIBLE, family.findViewById(R.id.room3_name).getVisibility());

		// Tapping a room name opens a rename dialog. Idling after the positive button lets its
		// callback run before the save reads the names.
		living.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.room_name)).setText("书房");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		family.findViewById(R.id.save_my_family).performClick();
		assertTrue(MainLooper.idleUntil(() -> "房间名称已保存完成".equals(ShadowToast.getTextOfLatestToast())));

		// the decorating screen (pairing's 下一步) saves only what was dragged: a save before any drag moves nothing
		DecorateRoomActivity decorate = Robolectric.buildActivity(DecorateRoomActivity.class).setup().get();
		decorate.findViewById(R.id.room_set).performClick();
		assertTrue(MainLooper.idleUntil(() -> "房间布置已保存完成".equals(ShadowToast.getTextOfLatestToast())));
		View bedroom = decorate.findViewById(R.id.room2), host = decorate.findViewById(R.id.room_zhuji);
		// The bedroom moves by (30, -100) and the host by (50, -60). Their new positions are read
		// after the drags for comparison once the screen is reopened.
		drag(bedroom, 30, -100);
		drag(host, 50, -60);
		float bedroomX = bedroom.getX(), hostY = host.getY();
		// Resetting the toasts is needed because the next save shows the same text, and the wait
		// could otherwise pass on the earlier toast.
		ShadowToast.reset();
		decorate.findViewById(R.id.room_set).performClick();
		assertTrue(MainLooper.idleUntil(() -> "房间布置已保存完成".equals(ShadowToast.getTextOfLatestToast())));
		decorate.findViewById(R.id.room_save).performClick();

		MyFamily next = open(decorate, MyFamily.class);
		View hostIcon = next.findViewById(R.id.roomok_zhuji);
		assertTrue(MainLooper.idleUntil(() -> hostIcon.getVisibility() == View.VISIBLE));
		assertEquals("书房", text(next, R.id.room1_name));
		assertEquals(120f, next.findViewById(R.id.roomok1).getX(), 0);
		// Positions come back as whole numbers, so the dragged float coordinates are truncated
		// before comparing.
		assertEquals((int) bedroomX, next.findViewById(R.id.roomok2).getX(), 0);
		assertEquals((int) hostY, hostIcon.getY(), 0);
		assertEquals(View.INVISIBLE, next.findViewById(R.id.room3_name).getVisibility());
		// The host icon opens the device screen with the host's display name.
		hostIcon.performClick();
		DeviceInfoActivity info = open(next, DeviceInfoActivity.class);
		assertEquals("主机CO₂检测设备", text(info, R.id.tv_device_name_parameter));
	}

	@Test
	public void pairingRegistersTheHostJoinsItsNetworkAndSendsItTheRouter() throws Exception {
		MyFamilyActivity pairing = openFamily(logInSettled("13800000002", "123456"), MyFamilyActivity.class);
		// the host's network answers DHCP with a loopback gateway, so nothing leaves the machine
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = 0x0100007f;
		// The DHCP answer must be in place before anything is sent to the host.
		shadowOf(wifi(pairing)).setDhcpInfo(dhcp);
		// a code that isn't a host's (no password part) is passed over, and so is a send with no router yet
		pairing.findViewById(R.id.scan_main_router).performClick();
		// A code without a ";"-separated password part leaves the host tip hidden.
		scanned(pairing, "HJK-ZJ789");
		assertEquals(View.INVISIBLE, pairing.findViewById(R.id.zhutip1).getVisibility());
		// With no router chosen, the send does nothing, and the button stays enabled.
		pairing.findViewById(R.id.send_to_zhuji).performClick();
		assertTrue(pairing.findViewById(R.id.send_to_zhuji).isEnabled());
		pairing.findViewById(R.id.scan_main_router).performClick();
		// A code with a password part is accepted. The host is saved on the server and appears in
		// user 2's machine list.
		scanned(pairing, "HJK-ZJ789;zj123456");
		assertEquals(View.VISIBLE, pairing.findViewById(R.id.zhutip1).getVisibility());
		assertTrue(MainLooper.idleUntil(() -> "主机信息保存完成".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(ask("GetMachineListServlet?usrid=2").contains("\"machineid\":\"HJK-ZJ789\""));
		pairing.findViewById(R.id.scan_minor_master).performClick();
		scanned(pairing, "HJK-FJ1;fj123456");
		assertEquals(View.VISIBLE, pairing.findViewById(R.id.futip1).getVisibility());

		// the router list: a confirm with no password is refused, then the chosen router goes back
		pairing.findViewById(R.id.choose_router).performClick();
		// The router chooser is built by the test from the captured intent. Only `create()` runs
		// first, so the scan results are set before start and resume.
		Intent choose = shadowOf(pairing).getNextStartedActivityForResult().intent;
		ActivityController<ChooseRouterActivity> controller = Robolectric.buildActivity(ChooseRouterActivity.class, choose).create();
		shadowOf(wifi(controller.get())).setScanResults(List.of(
				ShadowScanResult.newInstance("HomeWiFi", "00:11:22:33:44:55", "[WPA2-PSK]", -50, 2412)));
		ChooseRouterActivity chooser = controller.start().resume().visible().get();
		ListView routers = chooser.findViewById(R.id.list_router);
		assertEquals("HomeWiFi", routers.getAdapter().getItem(0));
		routers.performItemClick(null, 0, 0);
		// Confirming with an empty password gives a toast and keeps the chooser open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertFalse(chooser.isFinishing());
		routers.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("router88");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(chooser.isFinishing());
		// The chooser was built separately, so its result code and intent are handed to the
		// pairing screen by hand.
		shadowOf(pairing).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

		pairing.findViewById(R.id.connect_zhuji).performClick();
		WifiManager wifi = wifi(pairing);
		// Connecting adds one network configuration named after the host, with its SSID in quotes,
		// and enables it.
		WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
		assertEquals("\"HJK-ZJ789\"", joined.SSID);
		assertTrue(shadowOf(wifi).isNetworkEnabled(joined.networkId));
		pairing.findViewById(R.id.send_to_zhuji).performClick();
		assertEquals("发送中···", ShadowToast.getTextOfLatestToast());
		// A send now shows a toast and disables the button while it runs.
		assertFalse(pairing.findViewById(R.id.send_to_zhuji).isEnabled());
		releasePort6006();

		pairing.findViewById(R.id.iv_next).performClick();
		open(pairing, DecorateRoomActivity.class);
	}

	@Test
	public void aScannedSubDeviceLeadsToTheStoredRoomsWhereItsDraggedPlaceIsSaved() throws Exception {
		logInSettled("13800000001", "123456");
		ScanMinorMasterActivity minor = Robolectric.buildActivity(ScanMinorMasterActivity.class).setup().get();
		// backing out of the scanner changes nothing
		minor.findViewById(R.id.scan_minor_master).performClick();
		// A cancelled scan comes back with no data and must leave the tip hidden.
		shadowOf(minor).receiveResult(shadowOf(minor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(View.INVISIBLE, minor.findViewById(R.id.fujitip1).getVisibility());
		minor.findViewById(R.id.scan_minor_master).performClick();
		scanned(minor, "HJK-FJ2");
		assertEquals(View.INVISIBLE, minor.findViewById(R.id.fujitip1).getVisibility());
		minor.findViewById(R.id.scan_minor_master).performClick();
		scanned(minor, "HJK-FJ2;fj654321");
		assertEquals(View.VISIBLE, minor.findViewById(R.id.fujitip1).getVisibility());
		// Only a code with a password part configures a network for the sub-device's SSID.
		assertEquals("\"HJK-FJ2\"", wifi(minor).getConfiguredNetworks().get(0).SSID);

		settle(); // 小明 has rooms stored: 下一步 leads to them, not to decorating
		minor.findViewById(R.id.minor_next).performClick();
		MyFamilyNew family = open(minor, MyFamilyNew.class);
		View living = family.findViewById(R.id.newroomok1);
		assertTrue(MainLooper.idleUntil(() -> living.getVisibility() == View.VISIBLE));
		assertEquals(120f, living.getX(), 0);
		View sub = family.findViewById(R.id.newroomok_fuji2);
		drag(sub, 25, 35);
		// Positions are taken as ints because the server stores whole numbers.
		int x = (int) sub.getX(), y = (int) sub.getY();
		family.findViewById(R.id.newroom_set).performClick();
		assertTrue(MainLooper.idleUntil(() -> "房间布置已保存完成".equals(ShadowToast.getTextOfLatestToast())));
		JSONArray rooms = new JSONObject(ask("RoomEquServlet?userid=1")).getJSONArray("list");
		// The most recently saved entry is last in the list, and it must be room 8 at the dragged
		// position.
		JSONObject saved = rooms.getJSONObject(rooms.length() - 1);
		assertEquals(8, saved.getInt("roomid"));
		assertEquals(x, saved.getInt("roomx"));
		assertEquals(y, saved.getInt("roomy"));
		// A fresh screen loads the positions from the server, so matching them shows that the save
		// went through.
		View reopened = Robolectric.buildActivity(MyFamilyNew.class).setup().get().findViewById(R.id.newroomok_fuji2);
		assertTrue(MainLooper.idleUntil(() -> reopened.getX() == x && reopened.getY() == y));
	}

	@Test
	public void theMenuListsTheUsersDevicesOrSaysThereAreNone() {
		MainActivity none = logInSettled("13800000003", "654321");
		none.findViewById(R.id.layoutPersonalSettings).performClick();
		open(none, DeviceListActivity.class);
		// User 3 has no devices, so the list screen shows only a toast.
		assertTrue(MainLooper.idleUntil(() -> "当前无设备，请添加".equals(ShadowToast.getTextOfLatestToast())));

		MainActivity home = logInSettled("13800000001", "123456");
		home.findViewById(R.id.layoutPersonalSettings).performClick();
		ListView list = open(home, DeviceListActivity.class).findViewById(R.id.listview_shebei);
		assertTrue(MainLooper.idleUntil(() -> list.getAdapter() != null));
		// User 1 has two devices, the host first and the sub-device second, each with its own row
		// layout ids.
		assertEquals(2, list.getAdapter().getCount());
		View host = list.getAdapter().getView(0, null, list);
		assertEquals("HJKZJ123", text(host, R.id.textView_name1));
		assertEquals("主控器", text(host, R.id.textView_function1));
		assertEquals("未充电", text(host, R.id.textView_function6));
		assertEquals("已连接", text(host, R.id.textView_links));
		assertEquals("HJKZJSEF123Y", text(list.getAdapter().getView(1, null, list), R.id.textView_name2));
	}

	@Test
	public void theControlScreensSendTheirCommandsToTheirMachines() {
		MainActivity home = logInSettled("13800000001", "123456");
		home.findViewById(R.id.layoutControlList).performClick();
		ControListActivity controls = open(home, ControListActivity.class);
		ListView rows = controls.findViewById(R.id.listView_contro);
		// Rows 0 and 1 both control this sub-device, so its command count is noted before either
		// screen is used.
		int sub = server.commands("HJKZJSEF123Y").size();
		rows.performItemClick(null, 0, 0);
		ZhuJiActivity zhuji = open(controls, ZhuJiActivity.class);
		// Tapping the switch twice sends two commands; with `FujiActivity`'s one command, that
		// makes three in all.
		zhuji.findViewById(R.id.tb1).performClick();
		zhuji.findViewById(R.id.tb1).performClick();
		rows.performItemClick(null, 1, 1);
		open(controls, FujiActivity.class).findViewById(R.id.tb2).performClick();
		assertTrue(MainLooper.idleUntil(() -> server.commands("HJKZJSEF123Y").size() == sub + 3));
		// The codes are compared as a set, so their order does not matter, though each must be
		// distinct for the count to match.
		assertEquals(Set.of("A811", "A810", "AA01"), commands("HJKZJSEF123Y", sub));

		int host = server.commands("HJKZJ123").size();
		rows.performItemClick(null, 2, 2);
		ControActivity contro = open(controls, ControActivity.class);
		contro.findViewById(R.id.btn_music).performClick();
		open(contro, PlayMusicActivity.class).findViewById(R.id.music_one_repeat).performClick();
		// Row 2 controls the host, and the one-repeat button sends exactly one command, carrying
		// the music id and the user id.
		assertTrue(MainLooper.idleUntil(() -> server.commands("HJKZJ123").size() == host + 1));
		Map<String, Object> repeat = server.commands("HJKZJ123").get(host);
		assertEquals(List.of("0211", "123", "1"), List.of(repeat.get("command"), repeat.get("musicid"), repeat.get("userid")));

		// the device screen of the family's host icon: opening it selects each list's 请选择, which sends nothing
		int sent = server.commands("zhuji").size();
		DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class,
				new Intent().putExtra("ssid", "zhuji").putExtra("device_name", "主机CO₂检测设备")).setup().get();
		// Settling first lets any selection made on opening fire before the count is compared.
		settle();
		assertEquals(sent, server.commands("zhuji").size());
		((Spinner) info.findViewById(R.id.music_mode)).setSelection(2);
		((Spinner) info.findViewById(R.id.usb_switch)).setSelection(2);
		info.findViewById(R.id.data_collection).performClick();
		// The two spinner changes and the data-collection tap each send one command; they are
		// polled until all three are present.
		assertTrue(MainLooper.idleUntil(() -> commands("zhuji", sent).equals(Set.of("0212", "0C00", "0B00"))));
	}

	@Test
	public void holdingTheRecordButtonRecordsAClipThatPlaysBack() {
		ControActivity contro = Robolectric.buildActivity(ControActivity.class).setup().get();
		contro.findViewById(R.id.btn_recorder).performClick();
		VoiceActivity voice = open(contro, VoiceActivity.class);
		View play = voice.findViewById(R.id.voice_play_left_layout), record = voice.findViewById(R.id.record);
		// Playing before anything has been recorded gives only a toast.
		play.performClick();
		assertEquals("路径为空", ShadowToast.getTextOfLatestToast());

		// A 0 ms hold is rejected as too short. A 1600 ms hold released at y = -80, above the
		// button, is discarded and leaves the time empty.
		press(record, 0, 10);
		assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
		press(record, 1600, -80); // released above the button
		assertEquals("放弃录音", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(voice, R.id.voice_time));
		// A 1600 ms hold released on the button keeps the clip and shows 1 as its time.
		press(record, 1600, 10);
		assertEquals("1", text(voice, R.id.voice_time));
		// The clip path is cut out of a text shaped like "路径：<path>;时长：1". If the text has another
		// shape, `replaceAll` leaves it whole and the next check fails.
		String clip = text(voice, R.id.tv).replaceAll("^路径：(.*);时长：1$", "$1");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(clip + ";录音成功"));

		// The shadow player can play only registered sources. This clip is given a 2000 ms
		// duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(2000, 0));
		play.performClick();
		ShadowLooper.idleMainLooper();
		ImageButton speaker = voice.findViewById(R.id.voice_play_left);
		assertTrue(speaker.getDrawable() instanceof AnimationDrawable);
		// Idling 3 seconds runs past the 2-second clip, so playback has completed and the speaker
		// no longer animates.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertFalse(speaker.getDrawable() instanceof AnimationDrawable);
	}

	/** Logs in as a user does; returns the home screen the login opens, its requests answered. */
	private static MainActivity logInSettled(String phone, String password) {
		MainActivity home = logIn(phone, password);
		settle();
		return home;
	}

	/** Taps the home screen's "my family" picture. */
	private static <T extends Activity> T openFamily(MainActivity home, Class<T> screen) {
		// The same entry leads to different screens depending on the user's data, so the caller
		// names the class it expects.
		home.findViewById(R.id.myfamily_entry).performClick();
		return open(home, screen);
	}

	/** The scanner the screen started answers with the QR code's text. */
	private static void scanned(Activity screen, String code) {
		// The screen must have started `CaptureActivity` for a result; the text goes back as the
		// "result" extra with `RESULT_OK`.
		Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
	}

	private static WifiManager wifi(Activity screen) {
		return (WifiManager) screen.getSystemService(Context.WIFI_SERVICE);
	}

	/** A finger put on the view, moved by dx, dy and lifted. */
	private static void drag(View view, int dx, int dy) {
		// The three events share a down time of 0, with event times 0, 10 and 20, and go through
		// `dispatchTouchEvent` so the view's touch listener sees them.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200 + dx, 200 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
	}

	/** A finger held on the view for the time (real time: the screen counts it on a thread), lifted at y. */
	private static void press(View view, long millis, int y) {
		// Each press starts at (10, 10) and is lifted at (10, y), for example y = -80 lifts above
		// the view. The final 300 ms lets the screen finish what the release started.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		idle(millis);
		view.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 10, y, 0));
		idle(300);
	}

	/** Lets the requests a screen made on opening be answered when it shows no sign of them. */
	private static void settle() {
		// One second is enough here for the startup requests to be answered; there is no signal to
		// wait on instead.
		idle(1000);
	}

	private static void idle(long millis) {
		// The deadline is wall-clock time, and `idleUntil` keeps running main-looper tasks until
		// it passes.
		long end = System.currentTimeMillis() + millis;
		MainLooper.idleUntil(() -> System.currentTimeMillis() >= end);
	}

	private Set<Object> commands(String machine, int from) {
		Set<Object> sent = new HashSet<>();
		List<Map<String, Object>> all = server.commands(machine);
		// Only commands recorded after index `from` are collected, and duplicates merge in the
		// set; a `from` larger than the list size throws.
		for (Map<String, Object> command : all.subList(from, all.size())) {
			sent.add(command.get("command"));
		}
		return sent;
	}

	/** What the server answers to a servlet query, as the app's requests reach it. */
	private static String ask(String servletAndQuery) throws Exception {
		// The body is returned as raw UTF-8 text, so callers can search it directly or parse it
		// themselves.
		try (InputStream in = new URL("http://www.hjk.example/environmental/" + servletAndQuery).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The pairing screen leaves its socket on port 6006 open; let it be collected so that later tests can use the port. */
	private static void releasePort6006() throws Exception {
		for (int i = 0; i < 100; i++) {
			System.gc();
			try (DatagramSocket free = new DatagramSocket(new InetSocketAddress("127.0.0.1", 6006))) {
				return;
			} catch (BindException e) {
				Thread.sleep(20);
			}
		}
	}
}
