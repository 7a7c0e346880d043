/*
 * Runs the MenuTouchListener handling for each touch and always reports the event as unconsumed.
 */
package com.TalreMex.android;

import android.view.MotionEvent;
import android.view.View;

/**
 * @see com.TalreMex.android.MenuTouchListener
 */
final class TouchListener extends MenuTouchListener {
	// Contexto a utilizar
	final Activities activities;

	TouchListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		super.onTouch(view, motionEvent);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
