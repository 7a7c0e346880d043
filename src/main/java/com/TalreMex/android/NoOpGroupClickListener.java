/*
 * Returns false for every group tap, so the ExpandableListView still expands or collapses the
 * tapped group itself; the ReportTask is kept in owner.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.ExpandableListView;

// Group click listener that swallows taps without triggering any action.
final class NoOpGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

    NoOpGroupClickListener(ReportTask task)
    {
        super();
        owner = task;
    }

    public final boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
    {
        return false;
    }

    final ReportTask owner;
}
