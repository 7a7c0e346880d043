/*
 * Cancels its TicketFetchTask with interruption when the progress dialog is cancelled;
 * TicketFetchTask.onPreExecute attaches it to that dialog.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class TicketFetchCancelListener implements DialogInterface.OnCancelListener {

    TicketFetchCancelListener(TicketFetchTask paramAsyncTask)
    {
        super();
        owner = paramAsyncTask;
    }

    public final void onCancel(DialogInterface paramDialogInterface)
    {
        owner.cancel(true);
    }

    final TicketFetchTask owner;
}
