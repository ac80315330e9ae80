package com.fendazo.galaxys6lockscreen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Invisible strip laid over the status bar while the lock screen shows; it takes every touch
 * that reaches it, so the status bar cannot be pulled down.
 */
public class StatusBarTouchInterceptor extends View {

	public StatusBarTouchInterceptor(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
