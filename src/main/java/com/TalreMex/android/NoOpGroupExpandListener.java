/*
 * Expanding a group in a report list runs nothing beyond the list's own behaviour; the ReportTask
 * is only stored.
 */
package com.TalreMex.android;

import android.widget.ExpandableListView;

// No-op expand callback.
final class NoOpGroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener {

    NoOpGroupExpandListener(ReportTask paramActivities)
    {
        super();
        owner = paramActivities;
    }

    public final void onGroupExpand(int paramInt)
    {
    }

    final ReportTask owner;
}
