package com.fendazo.galaxys6lockscreen.homekey;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * While locked, a transparent system window lies over the activity so that the home key does
 * not take the user away from it; unlock removes that window.
 */
public class HomeKeyLocker {

	private WindowManager windowManager;
	private View overlay;

	public void lock(Activity activity) {
		if (overlay != null) {
			return;
		}
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSPARENT);
		windowManager = activity.getWindowManager();
		overlay = new View(activity);
		windowManager.addView(overlay, params);
	}

	public void unlock() {
		if (overlay != null) {
			windowManager.removeView(overlay);
			overlay = null;
		}
	}
}
