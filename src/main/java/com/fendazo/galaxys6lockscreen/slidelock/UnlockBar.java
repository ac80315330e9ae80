/*
 * Draws a translucent rounded track with a centred label and a white round handle at handleOffset.
 * A touch that starts on the handle drags it, with its offset clamped between zero and travel().
 * UP or CANCEL always puts the handle back, and only an UP at full travel reaches the listener.
 */
package com.fendazo.galaxys6lockscreen.slidelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide control: a round handle dragged along a track. Letting go at the far end calls
 * onUnlock once; letting go anywhere else puts the handle back.
 */
public class UnlockBar extends View {

	public interface OnUnlockListener {
		void onUnlock();
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnUnlockListener listener;
	private String label = "Slide to unlock";
	/**
	 * How far the handle has moved right from its start, kept between 0 and travel().
	 */
	private float handleOffset;
	/**
	 * The finger's x minus the handle offset at touch-down, so the handle keeps the point where it
	 * was grabbed.
	 */
	private float downX;
	private boolean dragging;

	public UnlockBar(Context context) {
		this(context, null);
	}

	public UnlockBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnUnlockListener(OnUnlockListener listener) {
		this.listener = listener;
	}

	protected void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The handle's diameter is the view height, so the track is width minus height: a 400 by 60
	 * bar gives 340, and a bar narrower than it is tall gives 0.
	 */
	private float travel() {
		return Math.max(0, getWidth() - getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		paint.setColor(Color.argb(80, 255, 255, 255));
		canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(radius * 0.6f);
		canvas.drawText(label, getWidth() / 2f, radius + paint.getTextSize() / 3, paint);
		canvas.drawCircle(handleOffset + radius, radius, radius * 0.85f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only a touch at or left of the handle's right edge starts a drag; returning false
			// there declines the rest of the gesture.
			dragging = event.getX() <= handleOffset + getHeight();
			downX = event.getX() - handleOffset;
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// With downX 10, a finger at 380 gives 370, which is clamped to a travel of 340.
				handleOffset = Math.min(travel(), Math.max(0, event.getX() - downX));
				invalidate();
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// CANCEL never unlocks, and travel() > 0 keeps a zero-length track from counting
			// offset 0 as its end.
			boolean unlocked = dragging && event.getActionMasked() == MotionEvent.ACTION_UP
					&& travel() > 0 && handleOffset >= travel();
			dragging = false;
			handleOffset = 0;
			invalidate();
			if (unlocked && listener != null) {
				listener.onUnlock();
			}
			return true;
		}
		return false;
	}
}
