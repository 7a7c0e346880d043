/*
 * Empty collapse callback for a report list: collapsing a group does nothing beyond the list's own
 * behaviour.
 */
package com.TalreMex.android;

import android.widget.ExpandableListView;

final class NoOpGroupCollapseListener implements android.widget.ExpandableListView.OnGroupCollapseListener {

    NoOpGroupCollapseListener(ReportTask paramActivities)
    {
        super();
        owner = paramActivities;
    }

    public final void onGroupCollapse(int paramInt)
    {
    }

    final ReportTask owner;
}
