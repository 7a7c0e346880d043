/*
 * Loads client balances for a search in the background and shows them grouped in the activity's
 * transfers list. onPreExecute shows the activity's progress dialog, so that dialog must exist
 * before execute is called. fetchBalances then runs off the UI thread, calls the web client and
 * regroups the result into balances and groupNames. onPostExecute builds a TransferBalanceAdapter
 * from those two fields and wires list listeners that hold this task. The progress dialog, web
 * client, transfers list and send button are all fields shared on the Activities object.
 */
package com.TalreMex.android;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.MapsItems.Balance;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.BalanceByBrandByClientRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BalanceLoadTask extends AsyncTask<Void,Integer,Boolean> {
	
	final Activities activity;

    private Context context;
    private String brandCode;
    private String find;
    private int parentId;
    private int ptId;
    /**
     * Always 'p' from this constructor; it is sent as the request type.
     */
    private char type;

    /**
     * Filled on the worker thread and read in onPostExecute: null marks a failed load, while an
     * empty map marks a load with no results.
     */
    Map<String,List<Balance>> balances = new HashMap<>();
    /**
     * Group labels in the order they were first added; each name keys one list in balances, since
     * both come from the same loop.
     */
    List<String> groupNames = new ArrayList<>();
    TransferBalanceAdapter adapter;
    
    public BalanceLoadTask(final Activities inParent,
    							final Context context, 
    								final int parentId,
    								final String find, 
    								final String brandCode, 
    								final int ptId) {
    	
    	this.activity = inParent;
    	this.context=context;
        this.brandCode=brandCode;
        this.parentId=parentId;
        this.find=find;
        this.type='p';
        this.ptId=ptId;
        
    }

	/**
	 * Returns false only when offline or on an outer error. Offline, or after a failed web call,
	 * balances is null, and onPostExecute shows the connection error.
	 */
	private Boolean fetchBalances() {
		
		try {
			
			publishProgress(0);
			
			if(!NetworkUtils.isNetworkConnected(this.context)) {
				// Shown as a failed load: the connection error, the list left as it was.
				this.balances = null;
				publishProgress(100);
				return false;
			}
			
			try {
				
				BalanceByBrandByClientRequest client=new BalanceByBrandByClientRequest();
                client.setParent_Id(this.parentId);
                client.setActive(true);
                client.setType(this.type);
                client.setFind(this.find);
                client.setBrand_code(this.brandCode);
                client.setPageCount(0);
                client.setPT_Id(this.ptId);
                client.setPageS(0);
                
                // A new WcfClient is stored on the activity on every run, replacing any earlier
                // one.
                this.activity.webClient = new WcfClient(this.context);
 
                this.balances = this.activity.webClient.getBalanceByBrandByClient(client);
               
                // If anything in the loop throws, the inner catch sets balances to null, so
                // onPostExecute never sees a half-regrouped map.
                Map<String,List<Balance>> tmp=new HashMap<>();
                
                // Client balances are grouped under an empty label, all others under the session's name
                for (Map.Entry<String, List<Balance>> entry : this.balances.entrySet())
                {
                    // The match against "C" ignores case. All other keys share the client alias
                    // label, so their lists are joined under that one group.
                    if(entry.getKey().toLowerCase().equals("C".toLowerCase())){
                        groupNames.add(Labels.Empty.getValue());
                        // For keys "c", "X" and "Y", groupNames ends with the empty label and the
                        // alias in the returned map's iteration order, and the alias list holds
                        // X's then Y's balances; this group keeps the returned list itself.
                        tmp.put(Labels.Empty.getValue(),entry.getValue());
                    }
                    else if(tmp.containsKey(Activities.getCurrentSession().clientAlias)){
                        tmp.get(Activities.getCurrentSession().clientAlias).addAll(entry.getValue());
                    }
                    else{
                        groupNames.add(Activities.getCurrentSession().clientAlias);
                        // A copy is stored so that addAll for later keys grows this group's own
                        // list, not the list returned for the first non-client key.
                        tmp.put(Activities.getCurrentSession().clientAlias,new ArrayList<>(entry.getValue()));
                    }
                    
                }

                this.balances = tmp;

                
            } catch (Exception e)  {
            	// Any failure in the request or regrouping is shown later as a connection error,
            	// yet this path still returns true.
            	this.balances = null;
            }
            
            publishProgress(100);

            return true;
            
		} catch(Exception e) {
			publishProgress(100);
			return false;
		}
	}
	
	@Override
    protected Boolean doInBackground(Void... params) {
		// The Boolean reaches onPostExecute, but what is displayed there depends only on balances.
		return fetchBalances();
    }
	
	@Override
    protected void onCancelled() {
        // Also called at the end of onPostExecute, so the dialog is dismissed after every finished
        // load.
        this.activity.progressDialog.dismiss();
        cancel(true);
    }
	
	@Override
    protected void onPostExecute(Boolean authenticated) {

        try {
        	
            // When balances is null, the list keeps its previous adapter and the send button keeps
            // its previous state, and the connection error is shown.
            if (this.balances != null) {
            	
                // An empty result still installs an empty adapter, which clears the old list, but
                // sending is disabled.
                if (this.balances.isEmpty()) {
                    this.activity.transfersSendButton.setEnabled(false);
                } else {
                    this.activity.transfersSendButton.setEnabled(true);
                }

                
                for (Map.Entry<Integer, List<ProductsDicValue>> pmEntry : NetworkUtils.productsDic.entrySet()) {
                    for (ProductsDicValue pdValue : pmEntry.getValue()) {
                        if (this.brandCode.equals(pdValue.getBrand_Code())) {
                            
                            pdValue.getBrand_Name();
                    		
                            break;
                        }
                    }
                }

                for(Map.Entry<String,List<Balance>> bEntry:this.balances.entrySet()){
                    for(Balance b:bEntry.getValue()){

                    	// Each balance's brand name is overwritten with its client alias before
                    	// the adapter reads the list.
                    	b.setBalance_Brand_Name(b.getClient_Alias());
                    }
                }
                this.adapter = new TransferBalanceAdapter(this.context, this.groupNames,this.balances);
                // The adapter keeps a reference to the list view it is shown in.
                this.adapter.listView = this.activity.transfersList;

                final ExpandableListView expListView = this.activity.transfersList;

                expListView.setAdapter(this.adapter);
                expListView.setGroupIndicator(null);
                // Each listener keeps this task; the group click listener returns false, so the
                // list still expands and collapses groups itself.
                expListView.setOnGroupClickListener(new GroupClickListener(this));

                expListView.setOnGroupExpandListener(new GroupExpandListener(this));

                expListView.setOnGroupCollapseListener(new GroupCollapseListener(this));

                expListView.setOnChildClickListener(new NoOpChildClickListener(this));
                // Every group is opened at once, so all balances show without a tap.
                for (int i = 0; i < this.adapter.getGroupCount(); i++) {
                    expListView.expandGroup(i);
                }
            } else {
                this.activity.showToast(Labels.Error_Connection.getValue());
            }

        } catch (Exception e) {
            // Errors while building the list show an internal error instead of the connection
            // message; the dialog is still dismissed below.
            this.activity.showToast(Labels.Internal_Error.getValue());
        }

        // Dismisses the progress dialog opened in onPreExecute, on both the success and failure
        // paths.
        onCancelled();

    }
	
	@Override
    protected void onPreExecute() {

        // progressDialog must already exist here. ProductSearchClick creates it before calling
        // execute.
        this.activity.progressDialog.setOnCancelListener(new BalanceLoadCancelListener(this));
        this.activity.progressDialog.setProgress(0);
        // onPreExecute runs on the UI thread before doInBackground starts, so the dialog is up for
        // the whole load.
        this.activity.progressDialog.show();

    }
    
    @Override
    protected void onProgressUpdate(Integer... values) {
    	// Only the first value of each publishProgress call is used.
    	this.activity.progressDialog.setProgress(values[0]);
    }
}
