/*
 * Base class for the job tests. Before each test it makes sure the shared backend is running and
 * grants every permission the app requests. After each test it drains main-looper work still
 * arriving from app threads. The helpers drive screens as a user does: open builds the next
 * started activity, logIn fills the login fields and waits for home, and workerRunsIn lets a test
 * wait for app threads to end. All tests share one backend, and so its stored accounts, for the
 * whole run.
 */
package cn.com.pk001.HJKAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.activity.LoginActivity;
import cn.com.pk001.HJKAndroid.activity.MainActivity;

/** What every job test shares: the app installed against the replacement backend, late answers landed, and the screen helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void installed() throws Exception {
		// After the first call this returns the running server, so the proxy is set up only once
		// per JVM.
		Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		// Grants every permission the package requests, so the app's runtime permission checks
		// pass under test.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
	}

	/**
	 * HTTP answers and image loads reach the main looper from other threads: those still on their way
	 * land in this test (until half a second passes with none, five at most), not in the next one's start.
	 */
	@After
	public void landLateAnswers() throws InterruptedException {
		long start = System.currentTimeMillis(), quiet = start;
		// quiet moves forward each time pending work runs, so the loop ends 500 ms after the last
		// task or after 5000 ms in all. For example, tasks at 0 ms and 300 ms end it near 800 ms.
		for (long now = start; now - quiet < 500 && now - start < 5000; now = System.currentTimeMillis()) {
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				ShadowLooper.idleMainLooper();
				quiet = System.currentTimeMillis();
			}
			// The 20 ms pause gives background threads time to post their results.
			Thread.sleep(20);
		}
	}

	/** Builds the screen the activity started last, which must be of the given class. */
	protected static <T extends Activity> T open(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each started screen is opened
		// only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(screen.getName(), next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// setup runs create, start, resume and visible, so the screen is fully shown before the
		// test reads it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Logs in by phone and password as a user does; returns the home screen the login opens. */
	protected static MainActivity logIn(String phone, String password) {
		return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
	}

	/** The same on a login screen already open. */
	protected static MainActivity logIn(LoginActivity login, String phone, String password) {
		((EditText) login.findViewById(R.id.edit_userName)).setText(phone);
		((EditText) login.findViewById(R.id.edit_passWord)).setText(password);
		login.findViewById(R.id.btn_Login).performClick();
		// The login answer arrives on another thread. The login screen finishing marks that the
		// answer came and that home was started.
		assertTrue(MainLooper.idleUntil(login::isFinishing));
		return open(login, MainActivity.class);
	}

	/** Whether a thread that the class (or one of its inner classes) runs is still alive: a worker must end once it has answered. */
	protected static boolean workerRunsIn(Class<?> owner) {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// Inner and anonymous classes are named Owner$..., so a frame from any of them
				// marks a live worker. Frames of the owner class itself do not count.
				if (frame.getClassName().startsWith(owner.getName() + "$")) {
					return true;
				}
			}
		}
		return false;
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
