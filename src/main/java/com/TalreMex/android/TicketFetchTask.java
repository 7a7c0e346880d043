/*
 * Fetches the ticket text of a completed bill payment and shows it. doInBackground sends a
 * GetBillTicketRequest built from the session client and language and from the response's provider
 * folio read as a long, and stores the answer in ticket. onPostExecute dismisses
 * owner.progressDialog. Unless ticket equals the Labels.Empty value, it names the file with the
 * Configurations.Ticket_Servicios_ value followed by the folio, then shows either the ticket
 * dialog alone or a successful-payment result dialog, as chosen by the constructor.
 */
package com.TalreMex.android;

import android.os.AsyncTask;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.GetBillTicketRequest;
import com.lordevex.wsMobile.responses.TransactionResponse;

final class TicketFetchTask extends AsyncTask {

    public TicketFetchTask(Activities activities, TransactionResponse transactionResponse)
    {
        super();
        owner = activities;
        response = transactionResponse;
        ticketOnly = false;
    }

    /**
     * The byte argument is never read; passing it only selects the ticket-only path.
     */
    public TicketFetchTask(Activities activities, TransactionResponse transactionResponse, byte byte0)
    {
        super();
        owner = activities;
        response = transactionResponse;
        ticketOnly = true;
    }

    protected final Object doInBackground(Object aobj[])
    {
        boolean flag;
        publishProgress(new Integer[] {Integer.valueOf(0)});
        if(!NetworkUtils.isNetworkConnected(owner.context))
        {
            publishProgress(new Integer[] {Integer.valueOf(100)});
            // With no network, response and ticket both end up null. In onPostExecute the empty
            // check passes for null, response.getProviderFolio() then throws, and the user sees
            // the Internal_Error toast.
            response = null;
            flag = false;
        } else
        {
            GetBillTicketRequest getbillticketrequest = new GetBillTicketRequest();
            getbillticketrequest.setClient_ID(Activities.getCurrentSession().clientId);
            getbillticketrequest.setLang_ID(Activities.getCurrentSession().languageId);
            getbillticketrequest.setSupplier_Folio(Long.parseLong(response.getProviderFolio()));
            owner.webClient = new WcfClient(owner.context);
            ticket = owner.webClient.getBillTicket(getbillticketrequest);
            publishProgress(new Integer[] {Integer.valueOf(100)});
            flag = true;
        }
        return Boolean.valueOf(flag);
    }

    protected final void onCancelled()
    {
        owner.progressDialog.dismiss();
        cancel(true);
    }

    protected final void onPostExecute(Object obj)
    {
        onCancelled();
        try{
            // Only a ticket exactly equal to the Labels.Empty value ends here silently, with no
            // dialog and no message.
            if(!Labels.Empty.getValue().equals(ticket)){
                owner.logBuilder = new StringBuilder();
                owner.logBuilder.append(Labels.Folio.getValue());
                owner.logBuilder.append(Labels.Colon.getValue());
                owner.logBuilder.append(response.getProviderFolio());

                final StringBuilder fileBuilder = new StringBuilder();
                fileBuilder.append(Configurations.Ticket_Servicios_.getValue()).append(response.getProviderFolio());

                if(ticketOnly){
                    owner.showTicketDialog(this.ticket, fileBuilder.toString());

                } else {
                    owner.showResultDialog(Labels.SuccessfulPayment.getValue(), owner.logBuilder.toString(), ticket, fileBuilder.toString());
                }
            }
        } catch(Exception ex){
            owner.showToast(Labels.Internal_Error.getValue());
        }
    }

    protected final void onPreExecute()
    {
        // owner.progressDialog must already exist; when BillPaymentTask starts this task, it first
        // prepares a fresh spinner dialog for it.
        owner.progressDialog.setOnCancelListener(new TicketFetchCancelListener(this));
        owner.progressDialog.setProgress(0);
        owner.progressDialog.show();
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        Integer[] progress = (Integer[])aobj;
        owner.progressDialog.setProgress(progress[0].intValue());
    }

    String ticket;

    final Activities owner;

    TransactionResponse response;
    boolean ticketOnly;
}
