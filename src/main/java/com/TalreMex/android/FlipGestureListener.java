/*
 * Gesture listener built around an activity, a context and a view flipper; its only override,
 * onFling, hands each fling straight to the base listener and returns that result.
 */
package com.TalreMex.android;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

final class FlipGestureListener extends GestureDetector.SimpleOnGestureListener {

	final MenuBarActivity activity;
	private Context context;

	private ViewFlipper flipper;

	public FlipGestureListener(MenuBarActivity activity, Context context,
			ViewFlipper flipper) {
		this.activity = activity;
		this.flipper = flipper;
		this.context = context;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// The base SimpleOnGestureListener returns false here, so flings are reported as not
		// consumed.
		return super.onFling(e1, e2, velocityX, velocityY);
	}

}
