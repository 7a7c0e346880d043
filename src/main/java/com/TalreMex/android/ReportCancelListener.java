/*
 * Cancels its ReportTask with interruption whenever the dialog it is attached to is cancelled.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class ReportCancelListener implements DialogInterface.OnCancelListener {

    ReportCancelListener(ReportTask paramAsyncTask)
    {
        super();
        owner = paramAsyncTask;
    }

    public final void onCancel(DialogInterface paramDialogInterface)
    {
        owner.cancel(true);
    }

    final ReportTask owner;
}
