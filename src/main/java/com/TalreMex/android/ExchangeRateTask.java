/*
 * Prepares the confirmation figures for a service payment. In the background, loadExchangeRate
 * asks the web service whether the session client is a US client; if so it fetches the USA
 * exchange rate, otherwise it uses 1.0. onPostExecute dismisses owner.progressDialog and looks up
 * the spinner's product alias in the PagoDeServicios product list. It then divides the typed
 * amount by the rate, adds the product's transaction fee, and fills the commission, subtotal,
 * total and rate fields. Finally it shows the password, moves owner to mode 2 with the Send label,
 * and may show the verification fields, depending on the SERVICE_VERIFICATION_CODE_PLUS
 * configuration.
 */
package com.TalreMex.android;

import android.os.AsyncTask;
import android.view.View;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.SubProductTypes;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.IsUSClientRequest;
import com.lordevex.wsMobile.responses.GetApplicativeConfigurationsResult;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

final class ExchangeRateTask extends AsyncTask {

    public ExchangeRateTask(Activities activities)
    {
        super();
        owner = activities;
    }

    /**
     * Returns false only without a network. In that case hasError stays false and exchangeRate
     * stays 0.0, so onPostExecute shows the exchange-rate error through its rate check rather than
     * through hasError.
     */
    private Boolean loadExchangeRate()
    {
        boolean flag;
        publishProgress(new Integer[] {Integer.valueOf(0)});
        if(!NetworkUtils.isNetworkConnected(owner.context))
        {
            hasError = false;
            publishProgress(new Integer[] {Integer.valueOf(100)});
            flag = false;
        } else
        {
            IsUSClientRequest isusclientrequest = new IsUSClientRequest();
            isusclientrequest.setClient_ID(Activities.getCurrentSession().clientId);
            owner.webClient = new WcfClient(owner.context);
            // The answer is kept on owner.exchangeRateEnabled and decides whether a rate is
            // fetched at all.
            owner.exchangeRateEnabled = owner.webClient.isUSClient(isusclientrequest);
            if(owner.exchangeRateEnabled)
            {
                try
                {
                    owner.webClient = new WcfClient(owner.context);
                    exchangeRate = owner.webClient.getExchangeRateUSA();
                    hasError = false;
                }catch (Exception exception2)
                {
                    // exchangeRate keeps its previous value; hasError makes onPostExecute show the
                    // rate error and skip every field update.
                    hasError = true;
                    publishProgress(new Integer[] {Integer.valueOf(100)});
                }
            } else
            {
                // With a rate of 1.0 the subtotal equals the typed amount, for example 250 / 1.0 =
                // 250.
                exchangeRate = 1.0D;
            }
            publishProgress(new Integer[] {Integer.valueOf(100)});
            flag = true;
        }
        return Boolean.valueOf(flag);
    }

    protected final Object doInBackground(Object aobj[])
    {
        return loadExchangeRate();
    }

    protected final void onCancelled()
    {
        owner.progressDialog.dismiss();
        cancel(true);
    }

    protected final void onPostExecute(Object obj)
    {
        // The dialog is dismissed before any field is read, on the error path as well.
        onCancelled();
        if(hasError)
        {
            owner.showToast(Labels.SERVICES_EXCHANGE_RATE_ERROR.getValue());
        } else
        {
            String productName;
            String amount;
            double subTotal;
            double total;
            ProductsDicValue product;
            try{
                // A spinner with no selection throws here and ends in showMessage with the
                // exception text.
                productName = owner.servicesProductSpinner.getSelectedItem().toString();
                amount = owner.amountEditText.getText().toString();
                // Written as a negation so NaN fails too: 0.0 after a lost connection, a negative
                // rate and a NaN rate all show the error and fill nothing.
                if(!(exchangeRate > 0.0D))
                    owner.showToast(Labels.SERVICES_EXCHANGE_RATE_ERROR.getValue());
                else
                {
                    product = null;

                    // If the map or its PagoDeServicios list is missing or empty, product stays
                    // null and the method ends with no field filled and no message.
                    if(owner.getProductsMap() != null && !owner.getProductsMap().isEmpty() && owner.getProductsMap().get(SubProductTypes.PagoDeServicios.getValue()) != null && !owner.getProductsMap().get(SubProductTypes.PagoDeServicios.getValue()).isEmpty()){

                        for(ProductsDicValue currentProduct : owner.getProductsMap().get(SubProductTypes.PagoDeServicios.getValue())){
                            // The first product whose alias equals the spinner text is used.
                            if(currentProduct.getProduct_Allias().equals(productName)){
                                product = currentProduct;
                                break;
                            }
                        }
                    }
                    if(product != null){
                        // The en-US instance fixes the decimal separator as a point whatever the
                        // device locale; the digit layout comes from the configured pattern.
                        DecimalFormat decimalformat = (DecimalFormat)NumberFormat.getNumberInstance(new Locale("en", "US"));
                        decimalformat.applyPattern(Configurations.DecimalFormat.getValue());

                        // For example, an amount of 100 at a rate of 20.0 gives a subtotal of 5.0,
                        // and a fee of 1.5 makes the total 6.5.
                        subTotal = Double.parseDouble(amount) / exchangeRate;
                        total = subTotal + product.getTransaction_Fee();

                        owner.commissionEditText.setText(decimalformat.format(product.getTransaction_Fee()));

                        owner.subTotalEditText.setText(decimalformat.format(subTotal));

                        // logBuilder is rebuilt so it holds only the Total label, which then
                        // becomes totalLabel's text.
                        owner.logBuilder = new StringBuilder();
                        owner.logBuilder.append(Labels.Total.getValue());

                        owner.totalEditText.setText(decimalformat.format(total));

                        owner.totalLabel.setText(owner.logBuilder.toString());

                        owner.exchangeRateEditText.setText(decimalformat.format(exchangeRate));

                        owner.setPasswordVisible(true);

                        // Mode and button text change only once the figures are filled, so a rate
                        // error or an unreadable amount keeps the screen in its first step.
                        owner.currentMode = 2;
                        owner.servicesSendButton.setText(Labels.Send.getValue());

                        // Any failure while reading the configurations hides the verification
                        // field and its label.
                        try{

                            // Only the first entry whose key matches is examined. When the list is
                            // non-empty, every path below returns, so the verification views
                            // change only on a match and otherwise keep their current visibility.
                            if(owner.getApplicativeConfigurations() != null && !owner.getApplicativeConfigurations().isEmpty())
                            {
                                for(Iterator iter = owner.getApplicativeConfigurations().iterator(); iter.hasNext();){
                                    GetApplicativeConfigurationsResult result = (GetApplicativeConfigurationsResult)iter.next();
                                    if(result.getApplicative_Key().equals(Configurations.SERVICE_VERIFICATION_CODE_PLUS.getValue()))
                                    {
                                        String s4 = Labels.Comma.getValue();
                                        // The value is split on the Labels.Comma value, which
                                        // String.split treats as a regular expression.
                                        String as[] = result.getApplicative_Value().split(s4);

                                        for(Iterator iterator = Arrays.asList(as).iterator(); iterator.hasNext();){
                                            String s5 = (String)iterator.next();
                                            // The product code is compared as text, so a value
                                            // whose pieces are 101 and 205 matches product code
                                            // 205.
                                            if(s5.equals(String.valueOf(product.getProduct_Code())))
                                            {
                                                owner.verificationEditText.setVisibility(View.VISIBLE);
                                                owner.verificationTextView.setVisibility(View.VISIBLE);
                                                // totalEditText is made visible along with the
                                                // verification field and its label.
                                                owner.totalEditText.setVisibility(View.VISIBLE);

                                                return;
                                            }
                                        }

                                        return;
                                    }
                                }

                                return;
                            }
                            if(owner.getApplicativeConfigurations() != null && !owner.getApplicativeConfigurations().isEmpty())
                            {
                                for(Iterator iter = owner.getApplicativeConfigurations().iterator(); iter.hasNext();){
                                    GetApplicativeConfigurationsResult result = (GetApplicativeConfigurationsResult)iter.next();
                                    if(result.getApplicative_Key().equals(Configurations.SERVICE_VERIFICATION_CODE_PLUS.getValue()))
                                    {
                                        String s4 = Labels.Comma.getValue();
                                        String as[] = result.getApplicative_Value().split(s4);

                                        for(Iterator iterator = Arrays.asList(as).iterator(); iterator.hasNext();){
                                            String s5 = (String)iterator.next();
                                            if(s5.equals(String.valueOf(product.getProduct_Code())))
                                            {
                                                owner.verificationEditText.setVisibility(View.VISIBLE);
                                                owner.verificationTextView.setVisibility(View.VISIBLE);
                                                owner.totalEditText.setVisibility(View.VISIBLE);

                                                return;
                                            }
                                        }

                                        return;
                                    }
                                }

                                return;
                            }
                            // Reached only when the configuration list is null or empty; the
                            // verification views are hidden.
                            owner.verificationEditText.setVisibility(View.GONE);
                            owner.verificationTextView.setVisibility(View.GONE);
                        } catch(Exception ex4)
                        {
                            owner.verificationEditText.setVisibility(View.GONE);
                            owner.verificationTextView.setVisibility(View.GONE);
                        }
                    }
                }
            }catch(Exception exception1)
            {
                // Shows the exception's own message, which may be null, together with the
                // Labels.Error value.
                owner.showMessage(exception1.getMessage(), Labels.Error.getValue());
            }

        }
    }

    protected final void onPreExecute()
    {
        // owner.progressDialog must already exist; cancelling it cancels this task through
        // ExchangeRateCancelListener.
        owner.progressDialog.setOnCancelListener(new ExchangeRateCancelListener(this));
        owner.progressDialog.setProgress(0);
        owner.progressDialog.show();
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        // Only the first value of each publishProgress call is applied.
        Integer[] progress = (Integer[])aobj;
        owner.progressDialog.setProgress(progress[0].intValue());
    }

    /**
     * Starts at 0.0 for each new task and stays there unless the rate call returns or the client
     * is not a US client.
     */
    double exchangeRate;
    /**
     * Set only when fetching the rate throws; onPostExecute checks it before anything else.
     */
    boolean hasError;
    final Activities owner;

}
