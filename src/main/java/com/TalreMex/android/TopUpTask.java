/*
 * Runs a top-up sale in the background and, on success, chains a ticket fetch. runTopUp checks
 * connectivity, reads the MAC, IMEI and IP through NetworkUtils, and builds a topUpRequest2 from
 * the session, the task's product code, amount and cell number, and the activity's credentials. It
 * then sends the request through a new WcfClient stored on the activity. onPostExecute dismisses
 * the dialog, re-enables the send button, and then starts TicketTask on a successful code, shows
 * the code and description on any other code, or toasts SALE_ERROR_01 when there is no response.
 * The top-up fields are cleared in every outcome.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;
import com.lordevex.wsMobile.requests.topUpRequest2;
import com.lordevex.wsMobile.responses.GetApplicativeConfigurationsResult;
import com.lordevex.wsMobile.responses.TransactionResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tarea asíncrona para realizar transacción TAE
 * 
 *
 */
final class TopUpTask extends AsyncTask<Object, Integer, Object> {  
          
		/**
		 * Stays null unless topUpSale returned a value; onPostExecute then shows SALE_ERROR_01
		 * instead of a result.
		 */
		private TransactionResponse response;
		private String productCode;
		private double amount;
		private String cellNumber;
		
		final Activities activity;
		
		public TopUpTask(Activities activity, String prod, double amount, String cellNumber){
		    this.activity = activity;
		    this.productCode = prod;
		    this.amount = amount;
		    this.cellNumber = cellNumber;
		}
        
        @Override  
        protected Object doInBackground(Object... arg0) {  
            
        	// The Boolean is false only when there is no network; a request that was never built
        	// or a call that threw still returns true, and onPostExecute decides by response, not
        	// by this value.
        	return this.runTopUp();
        }  
        
        /**
		 * Llama al servicio para realizar transacción TAE de recarga
		 * 
		 * @return Boolean
		 */
		private Boolean runTopUp() {
			try {
				topUpRequest2 topUpRequest = null;
				
				this.publishProgress(0);
				
				Context context = this.activity.context;
				
				if(NetworkUtils.isNetworkConnected(context))
				{
					topUpRequest2 request = new topUpRequest2();
					
					// An empty MAC or IMEI leaves topUpRequest null, so no sale call is made and
					// the user ends up seeing SALE_ERROR_01.
					String macAddress = NetworkUtils.getMacAddress(context);
					
					// Sólo se arma la petición si se obtuvieron MAC e IMEI
					if(!Labels.Empty.getValue().equals(macAddress))
					{
						String imei = NetworkUtils.getImei(context);
						
						if(!Labels.Empty.getValue().equals(imei))
						{
							// The IP is not checked; an empty string from getIpAddress is sent as
							// it is.
							String ipAddress = NetworkUtils.getIpAddress(context);
							
							request.setTTID(Activities.getCurrentSession().ttId);
							request.setBEOwnerID(Activities.getCurrentSession().beOwnerId);
							request.setParentID(Activities.getCurrentSession().parentId);
							request.setClientID(Activities.getCurrentSession().clientId);
							request.setProductCode(this.productCode);
							request.setProductAmount(this.amount);
							request.setCurrencyID(Activities.getCurrentSession().currencyId);
							request.setCellNumber(this.cellNumber);
							request.setMACAddress(macAddress);
							request.setIMEI(imei);
							request.setSTraceIP(ipAddress);
							// A non-numeric port makes parseInt throw; the catch below swallows
							// it, and response stays null.
							request.setSTracePort(Integer.parseInt(Configurations.Strace_Port.getValue()));
							request.setUserLogin(this.activity.userLogin);
							request.setUserPassword(this.activity.userPassword);
							
							// Stays 0 when no configuration key matches; because the loop does not
							// break, the last matching entry wins.
							int configuredBtId = 0;
							for (GetApplicativeConfigurationsResult config : NetworkUtils.applicativeConfigs) {
								if(config.getApplicative_Key().equals(Configurations.config_TalreMexBT_ID.getValue()))
								{
									configuredBtId = Integer.parseInt(config.getApplicative_Value());
								}
							}
							
							// Only when the session's btId equals the configured value is the
							// brand code looked up in the products map; otherwise it is set to
							// "--".
							if(Activities.getCurrentSession().btId == configuredBtId)
							{
								for (Iterator<Map.Entry<Integer, List<ProductsDicValue>>> iter = Activities.getProductsMap().entrySet().iterator(); iter.hasNext();) {
									for (ProductsDicValue product : iter.next().getValue()) {
										if(product.getProduct_Code().equals(request.getProductCode()))
										{
											request.setBrand_Code(product.getBrand_Code());
											// The break leaves only the inner loop, so a later
											// product group with the same code overwrites the
											// brand; if nothing matches, no brand code is set.
											break;
										}
									}
								}
							}
							else
							{
								request.setBrand_Code("--");
							}
							
							topUpRequest = request;
						}
					}
				}
				else
				{
					this.publishProgress(100);
					this.response = null;
					return false;
				}
				
				// Progress goes 0 at the start, 10 before the call, 30 after it, and 100 at the
				// end.
				this.publishProgress(10);
				
				if(topUpRequest != null){
					
					this.activity.webClient = new WcfClient(this.activity.context);												
					this.response = this.activity.webClient.topUpSale(topUpRequest);
					
					this.publishProgress(30);
				}
				else
				{					
					this.publishProgress(100);
					this.response = null;
				}
			}
			catch(Exception ex)
			{
			}			
			
			this.publishProgress(100);
			return true;
		}
		
        @Override  
        protected void onCancelled() {  
        	this.activity.progressDialog.dismiss();
        	
        	this.cancel(true);
        	
        	// Re-enables the send button both after normal completion, which calls this method,
        	// and after a cancel.
        	this.activity.taeSendButton.setEnabled(true);
        }  
        
        @Override  
        protected void onPreExecute() {  
        	this.activity.progressDialog.setOnCancelListener(new TopUpCancelListener(this));
        	this.activity.progressDialog.setProgress(0);
        	this.activity.progressDialog.show();
        }  
          
        @Override  
        protected void onProgressUpdate(Integer... values) {    	        
        	this.activity.progressDialog.setProgress(values[0]);
        }
          
        @Override  
        protected void onPostExecute(Object result) {  
        	this.onCancelled();
        	
			if(this.response != null)
			{
				// The log is reset only when a response exists, so the error text starts fresh for
				// each failed sale.
				this.activity.logBuilder = new StringBuilder();
				
				if(Configurations.SUCCESSFUL_CODE.getValue().equals(this.response.getResponseCode()))
				{
					// This replaces the dialog just dismissed, since TicketTask shows
					// activity.progressDialog when it starts.
					this.activity.progressDialog = new ProgressDialog(this.activity.context);
					this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					this.activity.progressDialog.setMessage(Labels.Processing.getValue());
					this.activity.progressDialog.setCancelable(false);
					this.activity.progressDialog.setMax(150);
					
					// The two-argument constructor leaves printMode false, so the ticket appears
					// in the result dialog with the folio line.
					new TicketTask(this.activity, this.response).execute();
				}
				else
				{
					// The error text is the ERROR_NUM value, the response code, a line break, then
					// the description.
					this.activity.logBuilder.append(Configurations.ERROR_NUM.getValue());
					this.activity.logBuilder.append(this.response.getResponseCode());
					this.activity.logBuilder.append(Labels.New_Line.getValue());
					this.activity.logBuilder.append(this.response.getDescription());
					this.activity.showSimpleResult(Labels.ErrorTrans.getValue(), this.activity.logBuilder.toString());
				}
			}
			else
			{
				this.activity.showToast(Labels.SALE_ERROR_01.getValue());
			}
			
			this.activity.clearTaeFields();
        }
    }
