/*
 * Pumps the paused main looper in 20 ms steps and returns whether the condition became true within
 * five seconds.
 */
package cn.com.pk001.HJKAndroid;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper's pending tasks until a condition holds or five seconds pass: the app's HTTP
 * answers arrive from other threads and are handed to the main looper.
 */
public final class MainLooper {
	public static boolean idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			// The looper runs before the first check, so a condition that queued work has already
			// made true passes without any wait.
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return true;
			}
			// The deadline is checked after the condition, so a late success still counts.
			// idleUntil(() -> false) just pumps for the full five seconds.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag for the caller and gives up the wait.
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}
}
