package com.TalreMex.android;

import android.view.MotionEvent;
import android.view.View;

/**
 * @see com.TalreMex.android.MenuTouchListener
 */
final class TouchListener extends MenuTouchListener {
	// Contexto a utilizar
	final Activities activity9;

	TouchListener(Activities activities) {
		super(activities);
		this.activity9 = activities;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		super.onTouch(view, motionEvent);
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
	}
}
