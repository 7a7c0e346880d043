/*
 * Sends balance transfers from the session's client to the accounts held in a map of client
 * balances, then reloads the balances. runTransfer turns each Balance with a nonzero sale amount
 * into a transferItems entry and sends them all in one transferRequest through a new WcfClient.
 * Any non-null response, or an exception, starts a BalanceLoadTask with the activity's search text
 * and selected transfer values. onPostExecute matches each returned key to a Balance's client id
 * to build one result line per client, shows those lines in a dialog, toasts any error message,
 * and finally dismisses the progress dialog.
 */
package com.TalreMex.android;

import android.content.Context;
import android.os.AsyncTask;

import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.MapsItems.Balance;
import com.lordevex.wsMobile.MapsItems.GenericItem;
import com.lordevex.wsMobile.requests.transferItems;
import com.lordevex.wsMobile.requests.transferRequest;
import com.lordevex.wsMobile.responses.TransferResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tarea asíncrona para realizar transferencia de 
 * saldo de las cuentas padre a sus subcuentas 
 * 
 *
 */
final class TransferTask extends AsyncTask<Object, Integer, Object> {

	final Activities activity;
	
	/**
	 * Used for the web client, the BalanceLoadTask and the results dialog.
	 */
	private Context context;
	private TransferResponse transferResponse;
	/**
	 * Set when the transfer service gave no answer or the call failed; onPostExecute shows it.
	 */
	private String errorMessage;
	private Map<String, List<Balance>> balancesByClient; 
	
	/**
	 * Constructor 
	 * 
	 * @param context
	 * @param resultBalancesByClient
	 */
	public TransferTask(Activities activity, Context context, Map resultBalancesByClient){
		this.activity = activity;
		// Starts as a new TransferResponse rather than null; it is replaced only when sendTransfer
		// runs.
		this.transferResponse = new TransferResponse();
		this.context = context;
		this.balancesByClient = resultBalancesByClient;
    }
    
    @Override
    protected Object doInBackground(Object... arg0) {
    	return this.runTransfer();
    }
    
    /**
     * Llama al servicio para realizar transferencias 
     * 
     * @return Boolean 
     */
    private Boolean runTransfer() {
    	
    	try {
    		
    		// An empty map sends nothing, sets no error message and returns false.
    		if(!this.balancesByClient.isEmpty())
    		{    			    		
        		
        		transferRequest transferRequest = new transferRequest();
        		List<transferItems> transferRequestItemList = new ArrayList<transferItems>();
        		
        		for (Iterator<Map.Entry<String, List<Balance>>> iter = this.balancesByClient.entrySet().iterator(); iter.hasNext();) {
    				Map.Entry<String, List<Balance>> entry = iter.next();
    				List<Balance> elements = entry.getValue();
    				
    				for (Balance balance : elements) {
    					
    					// Zero amounts are skipped; for example, clients with 100 and 0 give one
    					// item. If every amount is 0, the request is still sent with an empty
    					// list.
    					if(balance.getTransaction_Sale_Amount() != 0.0){
    						transferItems transferRequestItem = new transferItems();
    						transferRequestItem.setTransaction_Sale_Amount(balance.getTransaction_Sale_Amount());
    						// The internal amount is set from the same sale amount as the sale
    						// field.
    						transferRequestItem.setTransaction_Internal_Amount(balance.getTransaction_Sale_Amount());
    						transferRequestItem.setTT_ID(2);
    						transferRequestItem.setBE_Owner_ID(Activities.getCurrentSession().beOwnerId);
    						transferRequestItem.setClient_ID(balance.getClient_ID());
    						// The parent is always the session's client, and the receiving account
    						// is the balance's client.
    						transferRequestItem.setParent_ID(Activities.getCurrentSession().clientId);
    						transferRequestItem.setCurrency_ID(Activities.getCurrentSession().currencyId);
    						transferRequestItem.setBrandCode(this.activity.selectedTransferValue);
    						transferRequestItem.setPT_ID(this.activity.transferProductId);
    						transferRequestItemList.add(transferRequestItem);
    					}
    				}
    				// The same list is set once per map entry, so after the loop it holds the
    				// items from every entry.
    				transferRequest.setListItems(transferRequestItemList);
    			}
        		
        		this.activity.webClient = new WcfClient(this.context);
				this.transferResponse = this.activity.webClient.sendTransfer(transferRequest);
				
				if(this.transferResponse != null){

					// The balances are reloaded as soon as any response arrives, before
					// onPostExecute reports the per-client results.
					new BalanceLoadTask(this.activity, this.context, Activities.getCurrentSession().clientId, this.activity.clientSearchText.getText().toString(), this.activity.selectedTransferValue, this.activity.transferProductId).execute();
					
					return true;
				}
				// A null response counts as a connection error only when there were items to send.
				if(!transferRequestItemList.isEmpty()){
					this.errorMessage = Labels.Error_Connection.getValue();
				}
    		}
		} 
    	catch (Exception e) {
    		// A failed call also reloads the balances, so the list reflects whatever the server
    		// applied.
    		this.errorMessage = Labels.Error_Connection.getValue();
    		new BalanceLoadTask(this.activity, this.context, Activities.getCurrentSession().clientId, this.activity.clientSearchText.getText().toString(), this.activity.selectedTransferValue, this.activity.transferProductId).execute();
		}
    	
    	return false;
    }
    
    @Override  
    protected void onCancelled() {  
    	this.activity.progressDialog.dismiss();
    	this.cancel(true);
    } 
    
    @Override  
    protected void onPreExecute() {  
    	// The amount field still being typed in keeps its amount once it loses focus.
    	if(this.activity.transfersList.findFocus() != null){
    		this.activity.transfersList.findFocus().clearFocus();
    	}
    	this.activity.progressDialog.setOnCancelListener(new TransferCancelListener(this));
    	this.activity.progressDialog.setProgress(0);
    	this.activity.progressDialog.show();
    }
    
    @Override  
    protected void onProgressUpdate(Integer... values) {    	        
    	this.activity.progressDialog.setProgress(values[0]);
    }
     
    @Override  
    protected void onPostExecute(Object result) {  
    	try {
    		// An empty result list shows no dialog; the catch below also hides any failure while
    		// the lines are built.
    		if(this.transferResponse != null && this.transferResponse.getTransferResponseList().size() != 0)
    		{
    			StringBuilder transferBuilder = new StringBuilder();
    			
    			for (GenericItem genericItem : this.transferResponse.getTransferResponseList()) {
    				for (Iterator<Map.Entry<String,List<Balance>>> iter = this.balancesByClient.entrySet().iterator(); iter.hasNext();) {
    	                Map.Entry<String,List<Balance>> entry = iter.next();
    	                List<Balance> outputItemList = entry.getValue();
    	                
    	                for (Balance balance : outputItemList) {
							// Each key is parsed as an int and compared with the client id; a
							// non-numeric key throws and drops the whole results dialog.
							if(balance.getClient_ID() == Integer.parseInt(genericItem.getKey().toString()))
							{
								transferBuilder.append(balance.getClient_Alias());
								transferBuilder.append("\t\t");
								// Only a value equal to Boolean true prints "Exitoso"; any other
								// value, including the string "true", prints "No exitoso".
								transferBuilder.append(genericItem.getValue().equals(true) ? "Exitoso" : "No exitoso");
								transferBuilder.append("\n");
							}
						}
    	            }
				}
    			
    			NetworkUtils.showMessageDialog(transferBuilder.toString(), "Resultados",this.context);
    		}
    	} catch (Exception e) {
		}
    	if(this.errorMessage != null){
    		this.activity.showToast(this.errorMessage);
    	}
    	
        // The progress dialog is dismissed last, after the results dialog and any toast.
        this.onCancelled();  
    }
}
