/*
 * Launches the app as a launcher would, resolving the MAIN/LAUNCHER activity of the package. It
 * then builds whatever activity that screen starts, lets late HTTP answers land, and prints the
 * screen's visible texts. Both launches run in one process, so the second starts with whatever
 * preferences and backend state the first left. There are no assertions: the test passes unless
 * something throws, and the printed line is its output.
 */
package cn.com.pk001.HJKAndroid;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The start command (README): does the host's part of a start, as a launcher does, twice, and prints
 * the screen that opened with its visible texts. Run only when named: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		shadowOf(app).grantPermissions(info.requestedPermissions);
		// This host has no location source (Robolectric's GPS is on but never gives a fix; its network
		// provider is off): the app then takes its default city.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		for (int launch = 1; launch <= 2; launch++) {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			// get(0) throws if the manifest declares no launcher activity.
			ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
			// Sets the explicit class and the NEW_TASK flag that a launcher start carries.
			main.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
			// Advances the main looper's clock by three seconds and runs whatever falls due, so
			// delayed posts from the launcher screen fire.
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			// Null if the launcher screen started nothing, in which case the next line throws.
			Intent next = shadowOf(app).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// A condition that never holds makes this pump the looper for the full five seconds,
			// so late HTTP answers reach the screen before its texts are read.
			MainLooper.idleUntil(() -> false);
			StringBuilder texts = new StringBuilder();
			collect(screen.getWindow().getDecorView(), texts);
			System.out.println("Launch " + launch + ": " + launcher.activityInfo.name + " opened " + screen.getClass().getName() + "\n  " + texts);
		}
	}

	/**
	 * Walks the visible view tree depth first, and a hidden group hides its whole subtree. Only
	 * non-empty TextView texts are kept, including buttons and edit fields, joined by " | ".
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
