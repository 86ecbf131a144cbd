/*
 * Exercises the PK user list, the PK comparison and the private chats against a BackendServer
 * started fresh for every test, so messages sent by one test never show in another. Each test logs
 * in through the real login screen, builds the screen it needs, taps views and polls
 * MainLooper.idleUntil for the asynchronous answers. The helpers unwrap the list's footer adapter,
 * so counts and positions refer to users or messages only. The load-more footer itself is reached
 * through the outer adapter.
 */
package cn.com.pk001.HJKAndroid.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.AppTest;
import cn.com.pk001.HJKAndroid.Backend;
import cn.com.pk001.HJKAndroid.MainLooper;
import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.activity.IndoorActivity;
import cn.com.pk001.HJKAndroid.activity.LoginActivity;
import cn.com.pk001.HJKAndroid.activity.PkActivity;
import cn.com.pk001.HJKAndroid.activity.PkDetailsActivity;
import cn.com.pk001.HJKAndroid.activity.UserMessageActivity;
import cn.com.pk001.HJKAndroid.activity.UserMsgListActivity;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;
import cn.com.pk001.server.BackendServer;

/** J19 PK list, J20 PK compare and share, J21 private messages, run from their screens. */
public class PeopleJobsTest extends AppTest {
	private BackendServer server;

	/** Each test on a freshly seeded server (21 users, the seed's chats), whatever other tests stored. */
	@Before
	public void freshServer() throws IOException {
		// Started with 0 rather than a fixed port; the proxy property takes whatever port()
		// reports.
		server = BackendServer.start(0);
		// Setting http.proxyPort sends HTTP requests that go through the JVM's proxy settings to
		// this server's port.
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** The late answers come from this test's server, which stops after them. */
	@After
	@Override
	public void landLateAnswers() throws InterruptedException {
		// Late answers land before the server stops, so no request still in flight meets a closed
		// port.
		super.landLateAnswers();
		server.stop();
		// Points the proxy port back at the shared backend, so tests that run after this class
		// reach a live server.
		System.setProperty("http.proxyPort", String.valueOf(Backend.start().port()));
	}

	@Test
	public void pkListPagesTenUsersAndSearchesByName() {
		PkActivity pk = pkList("13800000001", "123456");
		ListView list = pk.findViewById(R.id.mListView);
		// rows() skips the footer, so one page is exactly ten users, and the first is another user
		// rather than the one logged in.
		assertEquals(10, rows(list).getCount());
		assertEquals("小红", rowText(list, 0, R.id.item_username));
		assertEquals("上海", rowText(list, 0, R.id.item_adress));

		tapFooter(list);
		// The footer tap replaces the page rather than appending to it: row 0 changes and the
		// count stays at ten.
		assertTrue(MainLooper.idleUntil(() -> "赵磊".equals(rowText(list, 0, R.id.item_username))));
		assertEquals(10, rows(list).getCount());
		assertEquals("郭鹏", rowText(list, 9, R.id.item_username));

		tapFooter(list);
		// A third tap finds no more users: the app shows the last-page toast and hides the footer.
		assertTrue(MainLooper.idleUntil(() -> "已经是最后一页".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.GONE, footer(list).getVisibility());

		((EditText) pk.findViewById(R.id.pk_edittext)).setText("小红");
		pk.findViewById(R.id.serch_button).performClick();
		// A name search narrows the list to the single matching user.
		assertTrue(MainLooper.idleUntil(() -> rows(list).getCount() == 1));
		assertEquals("小红", rowText(list, 0, R.id.item_username));
	}

	@Test
	public void pkComparesTwentyReadingsSharesAndOpensTheChat() {
		PkActivity pk = pkList("13800000001", "123456");
		ListView list = pk.findViewById(R.id.mListView);
		// The PK icon of row 0 opens the comparison with that user.
		row(list, 0).findViewById(R.id.pk_icon).performClick();
		PkDetailsActivity details = open(pk, PkDetailsActivity.class);
		ListView readings = details.findViewById(R.id.mListView);
		assertTrue(MainLooper.idleUntil(() -> readings.getAdapter() != null));
		assertEquals("小红", text(details, R.id.othername));
		assertEquals("小明", text(details, R.id.username));
		assertEquals(20, readings.getAdapter().getCount());
		// PkDetailAdapter paints the lower reading of each pair red, both on a tie
		int red = details.getResources().getColor(R.color.bg_red);
		for (int i = 0; i < 20; i++) {
			View row = readings.getAdapter().getView(i, null, readings);
			TextView mine = row.findViewById(R.id.mydata), other = row.findViewById(R.id.pkuserdata);
			double a = Double.parseDouble(mine.getText().toString()), b = Double.parseDouble(other.getText().toString());
			// Worked example: mine 30 and other 45 paints only mine red; 40 and 40 paints both
			// red; 50 and 45 paints only the other red.
			assertEquals(a <= b, mine.getCurrentTextColor() == red);
			assertEquals(b <= a, other.getCurrentTextColor() == red);
		}
		// Row 10 of the twenty is the temperature reading.
		assertEquals("温度", text(readings.getAdapter().getView(10, null, readings), R.id.params));

		details.findViewById(R.id.pk_share).performClick();
		assertEquals("--分享功能--", ShadowToast.getTextOfLatestToast());

		details.findViewById(R.id.bottom).performClick();
		// getNextStartedActivity removes the intent it returns, so open() below can only find the
		// chat that messagesend starts; the bottom view passes the other user's id 2.
		assertEquals("2", shadowOf(details).getNextStartedActivity().getStringExtra("pkUserid"));
		details.findViewById(R.id.messagesend).performClick();
		UserMessageActivity chat = open(details, UserMessageActivity.class);
		ListView talk = chat.findViewById(R.id.mListView);
		// The seeded chat with this user already holds two messages.
		assertTrue(MainLooper.idleUntil(() -> talk.getAdapter() != null && talk.getAdapter().getCount() == 2));
		assertEquals("好啊，我家PM2.5才20", text(talk.getAdapter().getView(1, null, talk), R.id.messagebody));
	}

	@Test
	public void messageShowsInBothChatsAndInTheReceiversInbox() {
		PkActivity pk = pkList("13800000001", "123456");
		pk.findViewById(R.id.message).performClick();
		UserMsgListActivity inbox = open(pk, UserMsgListActivity.class);
		ListView rows = inbox.findViewById(R.id.listview);
		assertTrue(MainLooper.idleUntil(() -> rows.getAdapter() != null));
		// Inbox order is checked: the other seeded chat comes first and this user is at row 1.
		assertEquals("小刚", rowText(rows, 0, R.id.username));
		assertEquals("小红", rowText(rows, 1, R.id.username));
		UserMessageActivity chat = openRow(inbox, rows, 1);
		ListView talk = chat.findViewById(R.id.mListView);
		assertTrue(MainLooper.idleUntil(() -> talk.getAdapter() != null));
		((EditText) chat.findViewById(R.id.mEdittext)).setText("今晚八点 PK 一下？");
		chat.findViewById(R.id.message_send).performClick();
		// Sending appends the message as the third row; on the sender's side it has view type 0.
		assertTrue(MainLooper.idleUntil(() -> talk.getAdapter().getCount() == 3));
		assertEquals("今晚八点 PK 一下？", rowText(talk, 2, R.id.messagebody));
		assertEquals(0, talk.getAdapter().getItemViewType(2));
		// a row scrolled away is handed back for another message of its kind and shows that one
		assertEquals("今晚八点 PK 一下？", text(rows(talk).getView(2, row(talk, 0), talk), R.id.messagebody));

		// Switching user builds no home screen; the second user's inbox is built directly and must
		// hold only the new message's sender.
		login("13800000002", "123456");
		UserMsgListActivity hers = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
		ListView herRows = hers.findViewById(R.id.listview);
		assertTrue(MainLooper.idleUntil(() -> herRows.getAdapter() != null));
		assertEquals(1, herRows.getAdapter().getCount());
		assertEquals("小明", rowText(herRows, 0, R.id.username));
		assertEquals("今晚八点 PK 一下？", rowText(herRows, 0, R.id.msgcontent));
		UserMessageActivity herChat = openRow(hers, herRows, 0);
		ListView herTalk = herChat.findViewById(R.id.mListView);
		assertTrue(MainLooper.idleUntil(() -> herTalk.getAdapter() != null && herTalk.getAdapter().getCount() == 3));
		assertEquals("今晚八点 PK 一下？", rowText(herTalk, 2, R.id.messagebody));
		// The same message is type 1 in the receiver's chat, where it is also the third row.
		assertEquals(1, herTalk.getAdapter().getItemViewType(2));
	}

	/**
	 * Empty search and empty message are refused on the spot; a name nobody has shows the no-result
	 * panel; a PK with a user who has no device (小刚) shows the tips instead of readings.
	 */
	@Test
	public void emptyInputIsRefusedAndNothingFoundShowsTips() {
		PkActivity pk = pkList("13800000001", "123456");
		ListView list = pk.findViewById(R.id.mListView);
		row(list, 1).findViewById(R.id.pk_icon).performClick();
		PkDetailsActivity details = open(pk, PkDetailsActivity.class);
		// The list's visibility is polled, since the list is hidden only after the answer arrives.
		assertTrue(MainLooper.idleUntil(() -> details.findViewById(R.id.mListView).getVisibility() == View.GONE));
		assertEquals(View.VISIBLE, details.findViewById(R.id.datatips).getVisibility());

		pk.findViewById(R.id.serch_button).performClick();
		assertEquals("搜索条件为空，请输入搜素条件！！！", ShadowToast.getTextOfLatestToast());
		// An empty search is refused on the spot and the ten rows stay.
		assertEquals(10, rows(list).getCount());

		((EditText) pk.findViewById(R.id.pk_edittext)).setText("没有这个人");
		pk.findViewById(R.id.serch_button).performClick();
		assertTrue(MainLooper.idleUntil(() -> pk.findViewById(R.id.serch_result_null).getVisibility() == View.VISIBLE));
		// An unknown name swaps the list for the no-result panel instead of showing an empty list.
		assertEquals(View.GONE, list.getVisibility());

		Intent toXiaohong = new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class).putExtra("pkUserid", "2");
		// The chat with user 2 is built straight from an intent carrying pkUserid, without going
		// through the PK screens.
		UserMessageActivity chat = Robolectric.buildActivity(UserMessageActivity.class, toXiaohong).setup().get();
		ListView talk = chat.findViewById(R.id.mListView);
		assertTrue(MainLooper.idleUntil(() -> talk.getAdapter() != null));
		chat.findViewById(R.id.message_send).performClick();
		assertEquals("请输入聊天信息", ShadowToast.getTextOfLatestToast());
		// A fresh chat with the same user still lists two messages, which shows the refused empty
		// send stored nothing on the server.
		UserMessageActivity again = Robolectric.buildActivity(UserMessageActivity.class, toXiaohong).setup().get();
		ListView stored = again.findViewById(R.id.mListView);
		assertTrue(MainLooper.idleUntil(() -> stored.getAdapter() != null));
		assertEquals(2, stored.getAdapter().getCount());
	}

	/** Logs in on the login screen, then taps the indoor screen's PK button; the list's first page is shown. */
	private PkActivity pkList(String phone, String password) {
		login(phone, password);
		IndoorActivity indoor = Robolectric.buildActivity(IndoorActivity.class).setup().get();
		indoor.findViewById(R.id.pk_entry).performClick();
		PkActivity pk = open(indoor, PkActivity.class);
		ListView list = pk.findViewById(R.id.mListView);
		// The unwrapped adapter must hold user rows, not just the footer.
		assertTrue(MainLooper.idleUntil(() -> list.getAdapter() != null && rows(list).getCount() > 0));
		return pk;
	}

	/** Logs in on the login screen, waiting for its toast and the stored user; the home screen it starts is not built. */
	private void login(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edit_userName)).setText(phone);
		((EditText) login.findViewById(R.id.edit_passWord)).setText(password);
		login.findViewById(R.id.btn_Login).performClick();
		// The stored username is checked as well, because the latest toast may still read 登录成功
		// from an earlier login in the same test. Only the stored phone number shows that this
		// login has landed.
		assertTrue(MainLooper.idleUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast())
				&& phone.equals(ToastUtil.loadSharedPreferences(login, "username"))));
	}

	private UserMessageActivity openRow(Activity inbox, ListView rows, int position) {
		// Clicks with the row's own view and its position, with the position also passed as the
		// id.
		rows.performItemClick(row(rows, position), position, position);
		return open(inbox, UserMessageActivity.class);
	}

	private static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A ListView with a footer view wraps its adapter in HeaderViewListAdapter; unwrapping
		// keeps the footer out of counts and positions.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static View row(ListView list, int position) {
		return rows(list).getView(position, null, list);
	}

	private static String rowText(ListView list, int position, int id) {
		return text(row(list, position), id);
	}

	private static View footer(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// The footer is the last item of the outer, wrapped adapter, whose getCount() includes it,
		// unlike rows().
		return adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.footview);
	}

	private static void tapFooter(ListView list) {
		footer(list).performClick();
	}
}
