/*
 * Returns false for every child tap, so the ExpandableListView treats the tap as not handled; the
 * BalanceLoadTask it was built with is kept in owner.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.ExpandableListView;

// Child click listener that swallows taps without triggering any action.
final class NoOpChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {

    final BalanceLoadTask owner;

    NoOpChildClickListener(BalanceLoadTask paramTask)
    {
        super();
        owner = paramTask;
    }

    public final boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
    {
        return false;
    }

}
