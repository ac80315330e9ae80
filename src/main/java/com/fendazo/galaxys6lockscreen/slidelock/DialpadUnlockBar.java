package com.fendazo.galaxys6lockscreen.slidelock;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slide control that opens the dialer: an UnlockBar with its own label.
 */
public class DialpadUnlockBar extends UnlockBar {

	public interface OnUnlockListener extends UnlockBar.OnUnlockListener {
	}

	public DialpadUnlockBar(Context context) {
		this(context, null);
	}

	public DialpadUnlockBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLabel("Slide to dial");
	}
}
