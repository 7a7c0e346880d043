/*
 * Handles taps on child rows of an expandable transactions list owned by a TransactionsReportTask.
 * It reads the tapped child's string map from the task's adapter and uses the value of its first
 * entry as a provider folio. That folio is shown as a toast, a new progress dialog is set on the
 * owner activity, and a ticket task is started for it. Which task runs depends on the holder's
 * subProductTypeId: 1 starts TicketTask, 2 starts TicketFetchTask, and any other value starts
 * neither.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.responses.TransactionResponse;

import java.util.Iterator;
import java.util.Map;

/**
 * Listener de acciones sobre items hijo
 *
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {

        /**
         * Source of the adapter, the owner activity, the context and subProductTypeId that each
         * click reads.
         */
        final  TransactionsReportTask holder;

        /**
         * Asigna propietario
         * @param transactionsReportTask
         */
        ChildClickListener(TransactionsReportTask transactionsReportTask) {
            this.holder = transactionsReportTask;
        }

        @Override
        public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)            {
            Map<String, String> element = (Map)this.holder.adapter.getChild(groupPosition, childPosition);

            if(element != null && !element.isEmpty())
            {
                Iterator<Map.Entry<String, String>> iter = element.entrySet().iterator();
                // Only the first entry the iterator returns is used; any other entries in the
                // child map are ignored.
                if (iter.hasNext()) {

                    Map.Entry<String, String> entry = iter.next();

                    this.holder.owner.showToast(entry.getValue());

                    // The folio is wrapped in a TransactionResponse because both ticket tasks take
                    // one as input.
                    TransactionResponse transactionTicketRequest = new TransactionResponse();
                    transactionTicketRequest.setProviderFolio(entry.getValue());

                    // A fresh dialog is built here because both ticket tasks show the owner's
                    // progressDialog in onPreExecute.
                    this.holder.owner.progressDialog = new ProgressDialog(this.holder.context);
                    this.holder.owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    this.holder.owner.progressDialog.setMessage(Labels.Processing.getValue());
                    this.holder.owner.progressDialog.setCancelable(false);
                    this.holder.owner.progressDialog.setMax(150);

                   // Passing the byte selects TicketTask's print-mode constructor, so the ticket
                   // opens in the ticket dialog rather than the result dialog.
                   if(this.holder.subProductTypeId == 1){
                        new TicketTask(this.holder.owner, transactionTicketRequest, (byte) 0).execute();
                    }

                    if(this.holder.subProductTypeId == 2){
                        new TicketFetchTask(this.holder.owner, transactionTicketRequest, (byte) 0).execute();
                    }

                }
            }
          // Returning false reports the click as not consumed by this listener.
          return false;

        }
    }
