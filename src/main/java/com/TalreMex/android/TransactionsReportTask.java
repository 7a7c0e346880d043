/*
 * Loads the transactions report for a date range and sub-product type and lists it in
 * owner.ticketList. fetchReport builds the request from the configured product type and the
 * session's parent and client ids, recording failures in errorMessage. onPostExecute turns each
 * report item into one group whose single child maps the folio label to the item's folio. It then
 * installs a ReportExpandableAdapter with the group listeners, expands every group, shows any
 * error toast, and dismisses owner.progressDialog last.
 */
package com.TalreMex.android;

import android.content.Context;
import android.os.AsyncTask;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.TransactionsReportRequest;
import com.lordevex.wsMobile.responses.TransactionsReport;
import com.lordevex.wsMobile.responses.TransactionsReportItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TransactionsReportTask extends AsyncTask {

    public TransactionsReportTask(Activities activities, String startDate, String endDate, Context context, int subProductTypeId)
    {
        super();
        groups = new HashMap();
        groupKeys = new ArrayList();
        // Zeroed first, then overwritten by the argument a few lines down.
        this.subProductTypeId = 0;
        owner = activities;
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.subProductTypeId = subProductTypeId;
    }

    /**
     * Returns false only with no network or when an exception escapes the inner handling. Request
     * failures store errorMessage and still return true, leaving report null. onPostExecute shows
     * errorMessage, or the connection error for a false result.
     */
    private Boolean fetchReport()
    {
        Boolean flag;
        try
        {
            publishProgress(new Integer[] {Integer.valueOf(0)});
            if(!NetworkUtils.isNetworkConnected(context))
            {
                publishProgress(new Integer[] {Integer.valueOf(100)});
                flag = Boolean.valueOf(false);
            } else
            {
                try{
                    TransactionsReportRequest transactionsreportrequest = new TransactionsReportRequest();
                    transactionsreportrequest.setStartDate(startDate);
                    transactionsreportrequest.setEndDate(endDate);
                    // A non-numeric configured product type lands in the NumberFormatException
                    // handler and reports ErrorProductType.
                    transactionsreportrequest.setPT_id(Integer.parseInt(Configurations.Product_Type.getValue()));
                    transactionsreportrequest.setSPT_id(subProductTypeId);
                    // The session's parentId is sent as the client id and its clientId as the
                    // child id.
                    transactionsreportrequest.setClient_id(Activities.getCurrentSession().parentId);
                    transactionsreportrequest.setChild_id(Activities.getCurrentSession().clientId);
                    owner.webClient = new WcfClient(context);
                    report = owner.webClient.getTransactionsReport(transactionsreportrequest);
                    // A null report becomes ReportInternalError, so onPostExecute has a message to
                    // show.
                    if(report == null)
                        errorMessage = Labels.ReportInternalError.getValue();
                }catch(NumberFormatException numberformatexception)
                {
                    errorMessage = Labels.ErrorProductType.getValue();
                }catch(Exception exception1)
                {
                    errorMessage = Labels.ReportInternalError.getValue();
                }
                publishProgress(new Integer[] {Integer.valueOf(100)});
                flag = Boolean.valueOf(true);
            }
        }
        catch(Exception exception)
        {
            publishProgress(new Integer[] {Integer.valueOf(100)});
            flag = Boolean.valueOf(false);
        }
        return flag;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return fetchReport();
    }

    protected final void onCancelled()
    {
        owner.progressDialog.dismiss();
        cancel(true);
    }

    protected final void onPostExecute(Object obj)
    {
        try{
            NumberFormat numberformat = NumberFormat.getInstance(Locale.US);

            // A null or empty report still installs an adapter with no groups, clearing whatever
            // the list showed before.
            if(report != null && report.getResponse() != null && !report.getResponse().isEmpty()){
                for(TransactionsReportItem reportitem : report.getResponse()){
                    Map map = new HashMap();
                    ArrayList list = new ArrayList();
                    // Each group has exactly one child: a map from the Folio label to the item's
                    // folio.
                    map.put(Labels.Folio.getValue(), reportitem.getFolio());
                    list.add(map);

                    // The key joins name, formatted value and folio; the US NumberFormat renders a
                    // value of 1234.5 as 1,234.5.
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append(reportitem.getName());
                    stringbuilder.append(Labels.Blank_Space.getValue());
                    // A non-numeric item value throws here, and the catch-all shows the report
                    // error without setting the adapter, so the list keeps its previous contents.
                    stringbuilder.append(numberformat.format(Double.parseDouble(reportitem.getValue())));
                    stringbuilder.append(Labels.Blank_Space.getValue());
                    stringbuilder.append(reportitem.getFolio());
                    stringbuilder.append(Labels.New_Line.getValue());
                    // groups is keyed by this text, so items whose keys come out equal share one
                    // map entry while groupKeys lists the key once per item.
                    stringbuilder.append(reportitem.hashCode());

                    groups.put(stringbuilder.toString(), list);
                    groupKeys.add(stringbuilder.toString());
                }
            }
            // groupKeys gives the group order and groups supplies each key's children.
            adapter = new ReportExpandableAdapter(context, groupKeys, groups);
            owner.ticketList.setAdapter(adapter);
            // A null indicator removes the expand arrow beside each group.
            owner.ticketList.setGroupIndicator(null);
            owner.ticketList.setOnGroupClickListener(new TransactionsReportGroupClickListener(this));
            owner.ticketList.setOnGroupExpandListener(new TransactionsReportGroupExpandListener(this));
            owner.ticketList.setOnGroupCollapseListener(new TransactionsReportGroupCollapseListener(this));
            owner.ticketList.setOnChildClickListener(new ChildClickListener(this));

            // Every group is opened at once; the group click listener returns false, so a tap
            // still collapses a group.
            for(int i = 0; i < adapter.getGroupCount();i++){
                owner.ticketList.expandGroup(i);
            }
         } catch(Exception ex){
            owner.showToast(Labels.ReportInternalError.getValue());
         }
        // errorMessage takes precedence; the connection error shows only when fetchReport returned
        // false with no message recorded. Either toast can follow the ReportInternalError toast
        // from the catch above.
        if(errorMessage != null)
            owner.showToast(errorMessage);
        else if(Boolean.FALSE.equals(obj))
            owner.showToast(Labels.Error_Connection.getValue());
        // Dismissing last keeps the progress dialog up while the list is built.
        onCancelled();
    }

    protected final void onPreExecute()
    {
        // owner.progressDialog must already exist; cancelling it cancels this task through
        // TransactionsReportCancelListener.
        owner.progressDialog.setOnCancelListener(new TransactionsReportCancelListener(this));
        owner.progressDialog.setProgress(0);
        owner.progressDialog.show();
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        // Only the first value of each publishProgress call is applied.
        Integer[] progress = (Integer[])aobj;
        owner.progressDialog.setProgress(progress[0].intValue());
    }

    Context context;
    String endDate;
    /**
     * groups and groupKeys are created per task, so one run's items never mix with another's.
     */
    Map groups;
    List groupKeys;
    String errorMessage;
    final Activities owner;
    private TransactionsReport report;
    ReportExpandableAdapter adapter;
    int subProductTypeId;
    String startDate;
}
