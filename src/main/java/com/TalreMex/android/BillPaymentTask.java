/*
 * Sends a bill payment sale off the UI thread and reports the outcome on the Activities screen.
 * onPreExecute shows owner.progressDialog with a cancel hook. performPayment builds a
 * billPaymentRequest from the current session, the device MAC, IMEI and IP, the configured trace
 * port, and the constructor's product, amount, reference and parity. onProgressUpdate moves the
 * dialog's bar. onPostExecute dismisses the dialog and decides on response alone: the success code
 * hands the response to a TicketFetchTask, another code shows a session error description and any
 * descResp text, and no response shows a generic sale error.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.billPaymentRequest;
import com.lordevex.wsMobile.responses.OptionalFields;
import com.lordevex.wsMobile.responses.ResponseCode;
import com.lordevex.wsMobile.responses.TransactionResponse;

final class BillPaymentTask extends AsyncTask {

    /**
     * additionalInfo becomes the request reference and action its billing reference parity;
     * neither is checked here.
     */
    public BillPaymentTask(Activities activities, String productCode, double amount, String additionalInfo, int action)
    {
        super();
        owner = activities;
        this.productCode = productCode;
        this.amount = amount;
        reference = additionalInfo;
        billingParity = action;
    }

    /**
     * Returns false only when there is no network. A missing MAC or IMEI, or any exception, still
     * returns true with response left null unless the sale call returned. onPostExecute ignores
     * this result and goes by response alone.
     */
    private Boolean performPayment()
    {
        billPaymentRequest request = null;
        try{
            // Progress values go to progressDialog through onProgressUpdate. 100 marks an early
            // finish.
            publishProgress(new Integer[] {Integer.valueOf(0)});
            if(!NetworkUtils.isNetworkConnected(owner.context)){
                publishProgress(new Integer[] {Integer.valueOf(100)});
                response = null;
                return Boolean.valueOf(false);
            }

            billPaymentRequest paymentRequest = new billPaymentRequest();

            String macAddress = NetworkUtils.getMacAddress(owner.context);

            // The request is only built when both the MAC address and the IMEI are known
            if(!Labels.Empty.getValue().equals(macAddress)){
                String IMEI = NetworkUtils.getImei(owner.context);
                if(!Labels.Empty.getValue().equals(IMEI)){
                    String STracePort = Configurations.Strace_Port.getValue();
                    String ipAddress = NetworkUtils.getIpAddress(owner.context);
                    paymentRequest.setTTID(Activities.getCurrentSession().ttId);
                    paymentRequest.setBEOwnerID(Activities.getCurrentSession().beOwnerId);
                    paymentRequest.setParentID(Activities.getCurrentSession().parentId);
                    paymentRequest.setClientID(Activities.getCurrentSession().clientId);
                    paymentRequest.setProductCode(productCode);
                    paymentRequest.setProductAmount(amount);
                    paymentRequest.setCurrencyID(Activities.getCurrentSession().currencyId);
                    paymentRequest.setReference(reference);
                    paymentRequest.setMACAddress(macAddress);
                    paymentRequest.setIMEI(IMEI);
                    paymentRequest.setSTraceIP(ipAddress);
                    // A non-numeric configured port throws here; the catch below drops it, no
                    // request is sent, and the user sees SALE_ERROR_01.
                    paymentRequest.setSTracePort(Integer.parseInt(STracePort));
                    paymentRequest.setUserLogin(owner.userLogin);
                    paymentRequest.setUserPassword(owner.userPassword);
                    paymentRequest.setBillingReferenceParity(billingParity);
                    request = paymentRequest;
                }
            }

            publishProgress(new Integer[] {Integer.valueOf(10)});
            if(request != null){
                // Each run replaces owner.webClient with a new client built on the owner's
                // context.
                owner.webClient = new WcfClient(owner.context);
                response = owner.webClient.billPaymentSale(request);
                publishProgress(new Integer[] {Integer.valueOf(30)});
            } else {
                publishProgress(new Integer[] {Integer.valueOf(100)});
                response = null;
            }
        }catch(Exception exception){}
        return Boolean.valueOf(true);
    }

    protected final Object doInBackground(Object aobj[])
    {
        return performPayment();
    }

    /**
     * onPostExecute also calls this directly, just to dismiss the dialog; cancel(true) on a task
     * that has already completed has no effect.
     */
    protected final void onCancelled()
    {
        owner.progressDialog.dismiss();
        cancel(true);
    }

    protected final void onPostExecute(Object obj)
    {
        // Dismisses the current dialog before the success branch replaces owner.progressDialog, so
        // the old dialog never stays on screen.
        onCancelled();
        try{
            String errorMessage;
            if(response != null){
                StringBuilder log = new StringBuilder();
                // equals is called on the configured code, so a null response code falls to the
                // error branch instead of throwing.
                if(Configurations.SUCCESSFUL_CODE.getValue().equals(response.getResponseCode())){
                    // Replaces progressDialog with a fresh spinner dialog (max 150) so
                    // the ticket task's onPreExecute has a dialog to show.
                    owner.progressDialog = new ProgressDialog(owner.context);
                    owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    owner.progressDialog.setMessage(Labels.Processing.getValue());
                    owner.progressDialog.setCancelable(false);
                    owner.progressDialog.setMax(150);

                    TicketFetchTask ticketFetchTask = new TicketFetchTask(owner, response);
                    // The two-argument constructor leaves ticketOnly false, so the ticket arrives
                    // in a successful-payment result dialog.
                    ticketFetchTask.execute(new Void[0]);
                }
                else{
                    String responseCode = response.getResponseCode();
                    // Starts as the Labels.Empty value; the loop has no break, so with two
                    // descResp fields the last one's value is shown.
                    errorMessage = Labels.Empty.getValue();

                    // A null optional-field list would throw here and end in the SALE_ERROR_01
                    // toast from the catch below.
                    for(OptionalFields field : response.getOptionalFields()){
                        if(field.getName().equals("descResp"))
                            errorMessage = field.getValue();
                    }
                    if(responseCode != null && !Labels.Empty.getValue().equals(responseCode)){

                        // Only the first session error code equal to responseCode is shown. With
                        // no match no dialog appears, and only the descResp toast, if any, informs
                        // the user.
                        for(ResponseCode error : Activities.getCurrentSession().errorCodes){
                            if(error.getCode().equals(responseCode)){
                                log.append(Labels.Error.getValue()).append(Labels.Blank_Space.getValue()).append(Labels.Pound.getValue()).append(error.getCode()).append(Labels.New_Line.getValue()).append(error.getDescription());
                                owner.showSimpleResult(Labels.ErrorTrans.getValue(), log.toString());

                                break;
                            }
                        }
                    }
                    // This toast can appear together with the error dialog from the loop above.
                    if(errorMessage != null && !errorMessage.isEmpty())
                        owner.showToast(errorMessage);
                }

            } else {
                // A null response means no network, a missing device identifier, or an exception
                // inside performPayment.
                owner.showToast(Labels.SALE_ERROR_01.getValue());
            }
        } catch(Exception e){
            owner.showToast(Labels.SALE_ERROR_01.getValue());
        }
        // Runs on every path, including success, so the service fields are cleared, the
        // password hidden and the form back at its first step while the ticket is still being
        // fetched.
        owner.clearServicesFields();
        owner.setPasswordVisible(false);
        // The next payment starts again with Next, as going back from the payment step does.
        owner.currentMode = 1;
        owner.servicesSendButton.setText(Labels.Next.getValue());
    }

    /**
     * owner.progressDialog must already exist; cancelling it cancels this task through
     * BillPaymentCancelListener.
     */
    protected final void onPreExecute()
    {
        owner.progressDialog.setOnCancelListener(new BillPaymentCancelListener(this));
        owner.progressDialog.setProgress(0);
        owner.progressDialog.show();
    }

    /**
     * Only the first value of each publishProgress call is applied.
     */
    protected final void onProgressUpdate(Object aobj[])
    {
        Integer[] progress = (Integer[])aobj;
        owner.progressDialog.setProgress(progress[0].intValue());
    }

    final Activities owner;
    private String productCode;
    private double amount;
    private String reference;
    private int billingParity;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes that write
     * visible there.
     */
    private TransactionResponse response;

}
