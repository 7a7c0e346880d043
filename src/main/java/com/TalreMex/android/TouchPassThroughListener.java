/*
 * Runs the base menu touch handling but always returns false, so the touch counts as unconsumed
 * and the view still handles it.
 */
package com.TalreMex.android;

import android.view.MotionEvent;
import android.view.View;

final class TouchPassThroughListener extends MenuTouchListener {
	final Activities activities;

	TouchPassThroughListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		super.onTouch(v, event);
		return false;
	}
}
