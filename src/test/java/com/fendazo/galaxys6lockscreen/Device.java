package com.fendazo.galaxys6lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do as the device and its user: stored settings, opening screens, touches. */
final class Device {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("lockscreenpreference", 0);
	}

	static Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens an activity as the device does for the given intent, laid out and idle. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the lock screen on a device that has a camera. */
	static LockScreenAppActivity openLockScreen() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		LockScreenAppActivity.isShown = false;
		return open(LockScreenAppActivity.class, null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger that goes down at fromX, moves to toX and lets go there, at mid height. */
	static void drag(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		touch(view, t, t, MotionEvent.ACTION_DOWN, fromX, y);
		touch(view, t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
		touch(view, t, t + 100, MotionEvent.ACTION_MOVE, toX, y);
		touch(view, t, t + 100, MotionEvent.ACTION_UP, toX, y);
		idle();
	}

	static void touch(View view, long down, long time, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
