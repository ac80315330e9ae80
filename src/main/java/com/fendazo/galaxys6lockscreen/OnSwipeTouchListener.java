package com.fendazo.galaxys6lockscreen;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that reports a fling by its main direction. Override the callbacks wanted.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private float downX, downY;
	private long downTime;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downTime = event.getEventTime();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			float distance = Math.max(Math.abs(dx), Math.abs(dy));
			long time = Math.max(1, event.getEventTime() - downTime);
			ViewConfiguration config = ViewConfiguration.get(v.getContext());
			// A fling travels further than a touch slop, faster than the minimum fling velocity.
			if (distance > config.getScaledTouchSlop()
					&& distance * 1000 / time > config.getScaledMinimumFlingVelocity()) {
				if (Math.abs(dx) > Math.abs(dy)) {
					if (dx > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
				} else if (dy > 0) {
					onSwipeBottom();
				} else {
					onSwipeTop();
				}
			}
			break;
		}
		return true;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
