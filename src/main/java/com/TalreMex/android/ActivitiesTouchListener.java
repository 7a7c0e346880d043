/*
 * Touch listener for the Activities screen: it runs the MenuTouchListener handling, then returns
 * false whatever that handling decided.
 */
package com.TalreMex.android;

import android.view.MotionEvent;
import android.view.View;

final class ActivitiesTouchListener extends MenuTouchListener
{

    final Activities owner;

    ActivitiesTouchListener(Activities activities1) {
        super(activities1);
        owner = activities1;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        super.onTouch(view, motionevent);
        return false;
    }

}
