/*
 * Child click callback for report lists: it does nothing and returns false, reporting each child
 * tap as unhandled; the ReportTask is stored in owner.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.ExpandableListView;

final class ReportNoOpChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {

    ReportNoOpChildClickListener(ReportTask paramSalesReportTask)
    {
        super();
        owner = paramSalesReportTask;
    }

    public final boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
    {
        return false;
    }

    final ReportTask owner;
}
