/*
 * Fetches one kind of report from the web service on a background thread, then turns the reply
 * into the rows of the activity's expandable report list. The constructor picks the report through
 * a WCF_methods value, and runReport sends the matching request; each service reply lands in its
 * own field, and any failure becomes a message in errorMessage. Back on the UI thread,
 * onPostExecute reads whichever report field is filled, builds group keys and child rows into
 * groupKeys and rowsByKey, and hands them to a ReportExpandableAdapter. The activity's progress
 * dialog is shown in onPreExecute, advanced by publishProgress, and dismissed at the end of
 * onPostExecute.
 */
package com.TalreMex.android;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.TalreMex.android.enumerators.BalanceTickets;
import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.WCF_methods;
import com.lordevex.wsMobile.MapsItems.BalanceBrands;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.CurrentBalanceReportRequest;
import com.lordevex.wsMobile.requests.ReportTodayRequest;
import com.lordevex.wsMobile.requests.SalesReportRequest;
import com.lordevex.wsMobile.requests.TransactionsReportRequest;
import com.lordevex.wsMobile.requests.TransfersReportRequest;
import com.lordevex.wsMobile.responses.CurrentBalanceItem;
import com.lordevex.wsMobile.responses.GetApplicativeConfigurationsResult;
import com.lordevex.wsMobile.responses.SalesReport;
import com.lordevex.wsMobile.responses.SalesReportItem;
import com.lordevex.wsMobile.responses.TransactionsReport;
import com.lordevex.wsMobile.responses.TransactionsReportItem;
import com.lordevex.wsMobile.responses.TransfersReportItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Object result of doInBackground is the Boolean from runReport, but onPostExecute does not
 * read it and works only from the report fields and errorMessage.
 */
final class ReportTask extends AsyncTask<Void, Integer, Object> {

	/**
	 * Maps each group key (the text shown for a group) to its child rows, where each row is a list
	 * of single-entry maps from a label to a value.
	 */
	Map<String, List<Map<String, String>>> rowsByKey = new HashMap<String, List<Map<String, String>>>();
	/**
	 * Holds the group keys in display order, since rowsByKey is a HashMap and keeps no order of
	 * its own.
	 */
	List<String> groupKeys = new ArrayList<String>();
	/**
	 * At most one of the report fields below is normally filled, because runReport calls the
	 * service only for the chosen method.
	 */
	private Map<String, List<CurrentBalanceItem>> balanceReport;
	private TransactionsReport transactionsReport;
	private SalesReport salesReport;
	private Map<String, List<TransfersReportItem>> transfersReport;
	private String todayReport;
	private WCF_methods method;
	/**
	 * Stays 0 unless the six-argument constructor is used; it is sent as SPT_id and also picks the
	 * ticket name for the today report.
	 */
	int subProductType = 0;
	private String startDate;
	private String endDate;
	private Context context;
	/**
	 * Set when the network, the service or parsing fails, and shown as a toast after the list is
	 * built.
	 */
	private String errorMessage;
	/**
	 * Supplies the web client, the progress dialog, the report list and the toast; the task writes
	 * activity.webClient before each service call.
	 */
	final Activities activity;

	/**
	 * Leaves subProductType at 0, which the transactions and today reports still send as their
	 * sub-product type.
	 */
	public ReportTask(final Activities activity, final String startDate, final String endDate, final WCF_methods wcfMethod, final Context context) {
		this.activity = activity;
		this.context = context;
		this.startDate = startDate;
		this.endDate = endDate;
		this.method = wcfMethod;
	}

	public ReportTask(final Activities activity, final String startDate, final String endDate, final WCF_methods wcfMethod, final Context context, final int subProductType) {
		this.activity = activity;
		this.context = context;
		this.startDate = startDate;
		this.endDate = endDate;
		this.method = wcfMethod;
		this.subProductType = subProductType;
	}

	/**
	 * On success todayReport holds the raw text returned by the service; on an exception it stays
	 * null and errorMessage is set instead.
	 */
	private void loadTodayReport() {
		try {
			ReportTodayRequest reportReq = new ReportTodayRequest();
			reportReq.setClient_id(Activities.getCurrentSession().clientId);
			reportReq.setSPT_id(subProductType);
			reportReq.setLang_id(Activities.getCurrentSession().languageId);
			// Takes the ticket name of the first BalanceTickets constant whose sub-product type
			// matches; if none matches, no ticket name is set on the request.
			for (BalanceTickets ticket : BalanceTickets.values()) {
				if (ticket.getSubproductType() == subProductType) {
					reportReq.setTicket_Name(ticket.getTicketName());
					break;
				}
			}
			activity.webClient = new WcfClient(context);
			this.todayReport = activity.webClient.getReportToday(reportReq);
			return;

		} catch (NumberFormatException e) {
			this.errorMessage = Labels.ErrorProductType.getValue();
		} catch (Exception e) {
			this.errorMessage = Labels.ReportInternalError.getValue();
		}
	}

	/**
	 * Fills transfersReport, which maps a brand code key to that brand's transfer items; any
	 * exception leaves it null and sets errorMessage.
	 */
	private void loadTransfersReport(final String startDate, final String endDate) {
		try {

			TransfersReportRequest transfersRequest = new TransfersReportRequest();
			transfersRequest.setClient_id(Activities.getCurrentSession().clientId);
			transfersRequest.setPT_id(Integer.parseInt(Configurations.Product_Type.getValue()));
			transfersRequest.setStartDate(startDate);
			transfersRequest.setEndDate(endDate);

			// The loop keeps the value of the last configuration whose key matches the configured
			// key, so with no match ssbtID stays 0 and the check below compares btId against 0.
			int ssbtID = 0;

			for (GetApplicativeConfigurationsResult config : NetworkUtils.applicativeConfigs) {
				ssbtID = config.getApplicative_Key().equals(Configurations.config_TalreMexBT_ID.getValue()) ? Integer.parseInt(config.getApplicative_Value()) : ssbtID;
			}

			StringBuilder brandCodes = new StringBuilder();
			// When the session matches that id, every brand code from the session balance list is
			// written with the Comma label after each one, so the string ends with a separator;
			// for example, codes A and B give A, then the separator, then B, then the separator.
			if (Activities.getCurrentSession().btId == ssbtID) {
				for (BalanceBrands brand : Activities.getCurrentSession().clientsBalanceByBrand) {
					brandCodes.append(brand.getBrand_Code());
					brandCodes.append(Labels.Comma.getValue());
				}
			} else {
				// Any other session sends the placeholder "--" in place of a list of brand codes.
				brandCodes.append("--");
			}

			transfersRequest.setBrand_Code(brandCodes.toString());

			activity.webClient = new WcfClient(context);
			this.transfersReport = activity.webClient.getTransfersReport(transfersRequest);
		} catch (NumberFormatException e) {
			this.errorMessage = Labels.ErrorProductType.getValue();
		} catch (Exception e) {
			this.errorMessage = Labels.ErrorProductType.getValue();
		}
	}

	/**
	 * Returns false only when there is no network. That and service failures, a report that
	 * does not come back included, leave a message in errorMessage, which onPostExecute shows.
	 * The outer catch swallows anything else, so progress always reaches 100.
	 */
	private Boolean runReport() {

		try {
			this.publishProgress(0);
			if (!NetworkUtils.isNetworkConnected(context)) {
				this.errorMessage = Labels.Error_Connection.getValue();
				this.publishProgress(100);
				return false;
			}
			final String startDate = this.startDate;
			final String endDate = this.endDate;

			// Each case fills one report field or sets errorMessage, and nested catches keep a
			// service failure from reaching the outer catch.
			switch (this.method) {
			case getTransactionsReport:
				try {
					TransactionsReportRequest transRequest = new TransactionsReportRequest();
					transRequest.setStartDate(startDate);
					transRequest.setEndDate(endDate);
					transRequest.setPT_id(Integer.parseInt(Configurations.Product_Type.getValue()));
					transRequest.setSPT_id(subProductType);
					transRequest.setClient_id(Activities.getCurrentSession().clientId);
					// The session client id is sent as both client and child id.
					transRequest.setChild_id(Activities.getCurrentSession().clientId);
					this.activity.webClient = new WcfClient(context);
					this.transactionsReport = activity.webClient.getTransactionsReport(transRequest);
				} catch (NumberFormatException e) {
					this.errorMessage = Labels.ErrorProductType.getValue();
				} catch (Exception e) {
					this.errorMessage = Labels.ReportInternalError.getValue();
				}
				break;
			case getCurrentBalanceReport:
				try {
					CurrentBalanceReportRequest balanceRequest = new CurrentBalanceReportRequest();
					balanceRequest.setPT_id(Integer.parseInt(Configurations.Product_Type.getValue()));
					balanceRequest.setParent_id(Activities.getCurrentSession().clientId);
					StringBuilder brandCodes = new StringBuilder();

					int ssbtID = 0;

					// Same lookup as in loadTransfersReport: the last matching configuration wins,
					// and ssbtID defaults to 0.
					for (GetApplicativeConfigurationsResult config : NetworkUtils.applicativeConfigs) {
						ssbtID = config.getApplicative_Key().equals(Configurations.config_TalreMexBT_ID.getValue()) ? Integer.parseInt(config.getApplicative_Value()) : ssbtID;
					}

					if (Activities.getCurrentSession().btId == ssbtID) {
						for (BalanceBrands brand : Activities.getCurrentSession().clientsBalanceByBrand) {
							brandCodes.append(brand.getBrand_Code());
							brandCodes.append(Labels.Comma.getValue());
						}
					} else {
						brandCodes.append("--");
					}

					balanceRequest.setBrand_Code(brandCodes.toString());

					activity.webClient = new WcfClient(context);
					this.balanceReport = activity.webClient.getCurrentBalanceReport(balanceRequest);
				} catch (NumberFormatException e) {
					this.errorMessage = Labels.ErrorProductType.getValue();
				} catch (Exception e) {
					this.errorMessage = Labels.ReportInternalError.getValue();
				}
				break;
			case getSalesReport:
				try {
					SalesReportRequest salesRequest = new SalesReportRequest();
					salesRequest.setStartDate(startDate);
					salesRequest.setEndDate(endDate);
					salesRequest.setPT_id(Integer.parseInt(Configurations.Product_Type.getValue()));
					// Boolean.parseBoolean never throws; any text other than "true", compared
					// without regard to case, gives false.
					salesRequest.setCreditStatus( Boolean.parseBoolean(Configurations.Credit_Status.getValue()));
					salesRequest.setClient_id(Activities.getCurrentSession().clientId);
					salesRequest.setChild_id(Activities.getCurrentSession().clientId);
					activity.webClient = new WcfClient(context);
					this.salesReport = activity.webClient.getSalesReport(salesRequest);
				} catch (NumberFormatException e) {
					this.errorMessage = Labels.ErrorProductType.getValue();
				} catch (Exception e) {
					this.errorMessage = Labels.ReportInternalError.getValue();
				}
				break;
			case getTransfersReport:
				this.loadTransfersReport(startDate, endDate);
				break;
			case getReportToday:
				this.loadTodayReport();
				break;
			// An unlisted method calls no service, so the check below turns it into
			// ReportInternalError.
			default:
				break;
			}
			// Also catches a service call that returns null without throwing, so the user still
			// gets an error message instead of an empty list.
			if (this.errorMessage == null && this.transactionsReport == null && this.balanceReport == null
					&& this.salesReport == null && this.transfersReport == null && this.todayReport == null) {
				this.errorMessage = Labels.ReportInternalError.getValue();
			}
		} catch (Exception e) {
		}
		this.publishProgress(100);
		return true;
	}

	@Override
	protected Object doInBackground(final Void... arg0) {
		// Runs on the worker thread; only publishProgress may touch the dialog from here.
		return this.runReport();
	}

	@Override
	protected void onCancelled() {
		// The dialog is created and owned by the activity; this task only shows and dismisses it.
		this.activity.progressDialog.dismiss();
		this.cancel(true);
	}

	@Override
	protected void onPostExecute(final Object result) {

		try {
			// Each filled section sets this flag, so the value that reaches the adapter comes from
			// the last filled section in the order balance, sales, transactions, transfers, today.
			boolean multiColumn = false;

			WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			final boolean isHorizontalScreen;

			// Screens at least 1200 pixels tall use the wide layout with extra columns. From API
			// 17 getRealSize is used, which includes system decoration areas. Older versions fall
			// back to getHeight.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				isHorizontalScreen = (display.getHeight() >= 1200);
			} else {
				Point size = new Point();
				display.getRealSize(size);
				isHorizontalScreen = (size.y >= 1200);
			}

			// Locale.US formatting groups thousands with commas and keeps up to three fraction
			// digits; for example, 1234.5678 becomes "1,234.568".
			NumberFormat formatter = NumberFormat.getInstance(Locale.US);

			// Each balance item becomes its own group, and its nine label and value pairs become
			// the child rows.
			if (this.balanceReport != null && !this.balanceReport.values().isEmpty()) {
				multiColumn = false;
				for (Map.Entry<String, List<CurrentBalanceItem>> entry : this.balanceReport.entrySet()) {
					for (CurrentBalanceItem item : entry.getValue()) {
						if (item != null) {

							Map<String, String> colHeader1 = new HashMap<String, String>();
							List<Map<String, String>> billboards = new ArrayList<Map<String, String>>();

							// Keys equal to the Empty label or "00" carry no brand, so the alias
							// is left unchanged; otherwise the matching brand name from the
							// products map is added after a blank space.
							if (!entry.getKey().equals(Labels.Empty.getValue()) && !entry.getKey().equals("00")) {
								for (Map.Entry<Integer, List<ProductsDicValue>> provider : Activities.getProductsMap().entrySet()) {

									for (ProductsDicValue product : provider.getValue()) {
										if (product.getBrand_Code().toLowerCase().equals(entry.getKey().toLowerCase())) {

											item.setClient_Alias(item.getClient_Alias() + Labels.Blank_Space.getValue() + product.getBrand_Name());
											break;
										}
									}
								}
							}

							colHeader1.put(Labels.ClientAlias.getValue(), item.getClient_Alias());
							billboards.add(colHeader1);

							colHeader1 = new HashMap<String, String>();
							// Double.parseDouble throws on text that is not a number or on null,
							// and the outer catch then shows ReportInternalError and no adapter is
							// set.
							colHeader1.put(Labels.Balance.getValue(), formatter.format(Double.parseDouble(item.getBalance_Current())));
							billboards.add(colHeader1);

							colHeader1 = new HashMap<String, String>();
							colHeader1.put(Labels.BalanceDate.getValue(), item.getBalance_Date());
							billboards.add(colHeader1);

							colHeader1 = new HashMap<String, String>();
							colHeader1.put(Labels.Nominal_Sale.getValue(), formatter.format(Double.parseDouble(item.getBalance_Nominal_Sale())));
							billboards.add(colHeader1);

							colHeader1 = new HashMap<String, String>();
							colHeader1.put(Labels.Discount_Sale.getValue(), formatter.format(Double.parseDouble(item.getBalance_Discount_Sale())));
							billboards.add(colHeader1);

							colHeader1 = new HashMap<String, String>();
							colHeader1.put(Labels.Transfer_In.getValue(), formatter.format(Double.parseDouble(item.getBalance_Transfer_In())));
							billboards.add(colHeader1);

							colHeader1 = new HashMap<String, String>();
							colHeader1.put(Labels.Transfer_Out.getValue(), formatter.format(Double.parseDouble(item.getBalance_Transfer_Out())));
							billboards.add(colHeader1);

							colHeader1 = new HashMap<String, String>();
							colHeader1.put(Labels.Child_Earnings.getValue(), formatter.format(Double.parseDouble(item.getBalance_Child_Earnings())));
							billboards.add(colHeader1);

							colHeader1 = new HashMap<String, String>();
							colHeader1.put(Labels.Charges_Transaction.getValue(), formatter.format(Double.parseDouble(item.getBalance_Acumulated_Child_Earnings())));
							billboards.add(colHeader1);
							// Two items with the same alias would give the same visible text, so
							// the item's hash code after the "¤" mark makes each key a separate
							// entry in rowsByKey.
							StringBuilder key = new StringBuilder();
							key.append(item.getClient_Alias());
							key.append(Labels.New_Line.getValue());
							key.append("¤");
							key.append(item.hashCode());
							this.rowsByKey.put(key.toString(), billboards);
							this.groupKeys.add(key.toString());
						}
					}
				}
			}

			// Sales rows get a header group with an empty child list first, then one group per
			// sale.
			if (this.salesReport != null && this.salesReport.getResponse() != null && !this.salesReport.getResponse().isEmpty()) {
				multiColumn = false;
				List<Map<String, String>> billboards = new ArrayList<Map<String, String>>();

				StringBuilder header = new StringBuilder();
				header.append(Labels.ClientAlias.getValue());
				header.append("\t");
				header.append(Labels.BrandName.getValue());
				header.append("\t");
				header.append(Labels.Amount.getValue());
				header.append(Labels.New_Line.getValue());
				header.append("¤");
				// StringBuilder does not override hashCode, so this suffix is the builder's
				// identity hash and differs each time a header is built.
				header.append(header.hashCode());
				this.rowsByKey.put(header.toString(), billboards);
				this.groupKeys.add(header.toString());

				// A new billboards list is made for each sale, so the header's empty list, already
				// stored in rowsByKey, is not changed.
				for (SalesReportItem sales : this.salesReport.getResponse()) {
					Map<String, String> colHeader = new HashMap<String, String>();
					billboards = new ArrayList<Map<String, String>>();

					colHeader.put(Labels.ClientAlias.getValue(), sales.getClient_alias());
					billboards.add(colHeader);

					colHeader = new HashMap<String, String>();
					colHeader.put(Labels.BrandName.getValue(), sales.getBrand_Name());
					billboards.add(colHeader);

					colHeader = new HashMap<String, String>();
					colHeader.put(Labels.Amount.getValue(), formatter.format(Double.parseDouble(sales.getAmount())));
					billboards.add(colHeader);

					StringBuilder key = new StringBuilder();
					key.append(sales.getClient_alias());
					key.append("\t");
					key.append(sales.getBrand_Name());
					key.append("\t");
					key.append(formatter.format(Double.parseDouble(sales.getAmount())));
					key.append(Labels.New_Line.getValue());
					// Row keys append the hash code straight after the New_Line label, with no "¤"
					// mark as header keys have.
					key.append(sales.hashCode());
					this.rowsByKey.put(key.toString(), billboards);
					this.groupKeys.add(key.toString());

					multiColumn = true;
				}
			}

			// Whether the header and every row use the phone or the reference column, and the
			// brand or the product column, is decided by the first item alone.
			if (this.transactionsReport != null && this.transactionsReport.getResponse() != null && !this.transactionsReport.getResponse().isEmpty()) {
				multiColumn = false;

				StringBuilder header = new StringBuilder();
				// Narrow screens get a four-column header: name, phone or reference, brand or
				// product, and value; wide screens add sale point, folio and date.
				if (!isHorizontalScreen) {
					header.append(Labels.ClientName.getValue());
					header.append("\t");

					if (this.transactionsReport.getResponse().get(0).getPhone() != null) {
						header.append(Labels.Phone.getValue());
					} else {
						header.append(Labels.Reference.getValue());
					}

					header.append("\t");
					if (this.transactionsReport.getResponse().get(0).getBrand() != null) {
						header.append(Labels.Brand.getValue());
					} else {
						header.append(Labels.Product.getValue());
					}

					header.append("\t");
					header.append(Labels.Value.getValue());
					header.append(Labels.New_Line.getValue());
					header.append("¤");
					header.append(header.hashCode());
				} else {
					header.append(Labels.SalePoint.getValue());
					header.append("\t");
					header.append(Labels.ClientName.getValue());
					header.append("\t");
					header.append(Labels.Folio.getValue());
					header.append("\t");
					if (this.transactionsReport.getResponse().get(0).getPhone() != null) {
						header.append(Labels.Phone.getValue());
					} else {
						header.append(Labels.Reference.getValue());
					}

					header.append("\t");
					if (this.transactionsReport.getResponse().get(0).getBrand() != null) {
						header.append(Labels.Brand.getValue());
					} else {
						header.append(Labels.Product.getValue());
					}

					header.append("\t");
					header.append(Labels.Value.getValue());
					header.append("\t");
					header.append(Labels.Date.getValue());
					header.append(Labels.New_Line.getValue());
					header.append("¤");
					header.append(header.hashCode());
				}
				// The header group has no child rows.
				this.rowsByKey.put(header.toString(), new ArrayList<Map<String, String>>());
				this.groupKeys.add(header.toString());
				for (TransactionsReportItem transaction : this.transactionsReport.getResponse()) {

					Map<String, String> colHeader = new HashMap<String, String>();
					List<Map<String, String>> billboards = new ArrayList<Map<String, String>>();

					colHeader.put(Labels.SalePoint.getValue(), transaction.getSale_Point());
					billboards.add(colHeader);

					colHeader = new HashMap<String, String>();
					colHeader.put(Labels.ClientName.getValue(), transaction.getName());
					billboards.add(colHeader);

					colHeader = new HashMap<String, String>();
					colHeader.put(Labels.Folio.getValue(), transaction.getFolio());
					billboards.add(colHeader);

					// Each transaction always gets seven child rows whatever the screen size; only
					// the group key text shortens on narrow screens.
					colHeader = new HashMap<String, String>();
					if (this.transactionsReport.getResponse().get(0).getPhone() != null) {
						colHeader.put(Labels.Phone.getValue(), transaction.getPhone());
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
					} else {
						colHeader.put(Labels.Reference.getValue(), transaction.getReference());
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
					}

					if (this.transactionsReport.getResponse().get(0).getBrand() != null) {
						colHeader.put(Labels.Brand.getValue(), transaction.getBrand());
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
					} else {
						colHeader.put(Labels.Product.getValue(), transaction.getProduct());
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
					}

					colHeader.put(Labels.Value.getValue(), formatter.format(Double.parseDouble(transaction.getValue())));
					billboards.add(colHeader);

					colHeader = new HashMap<String, String>();
					colHeader.put(Labels.Date.getValue(), transaction.getT_Date());
					billboards.add(colHeader);

					StringBuilder key = new StringBuilder();
					// The key's columns follow the same order as the header chosen above, so the
					// tab-separated fields line up with its titles.
					if (!isHorizontalScreen) {
						key.append(transaction.getName());
						key.append("\t");

						if (this.transactionsReport.getResponse().get(0).getPhone() != null) {
							key.append(transaction.getPhone());
						} else {
							key.append(transaction.getReference());
						}

						key.append("\t");
						if (this.transactionsReport.getResponse().get(0).getBrand() != null) {
							key.append(transaction.getBrand());
						} else {
							key.append(transaction.getProduct());
						}

						key.append("\t");
						key.append(formatter.format(Double.parseDouble(transaction.getValue())));
					} else {
						key.append(transaction.getSale_Point());
						key.append("\t");
						key.append(transaction.getName());
						key.append("\t");
						key.append(transaction.getFolio());
						key.append("\t");
						if (this.transactionsReport.getResponse().get(0).getPhone() != null) {
							key.append(transaction.getPhone());
						} else {
							key.append(transaction.getReference());
						}

						key.append("\t");
						if (this.transactionsReport.getResponse().get(0).getBrand() != null) {
							key.append(transaction.getBrand());
						} else {
							key.append(transaction.getProduct());
						}

						key.append("\t");
						key.append(formatter.format(Double.parseDouble(transaction.getValue())));
						key.append("\t");
						key.append(transaction.getT_Date());
					}

					key.append(Labels.New_Line.getValue());
					key.append(transaction.hashCode());
					this.rowsByKey.put(key.toString(), billboards);
					this.groupKeys.add(key.toString());
					multiColumn = true;
				}
			}

			// Unlike the other sections, this one does not first reset multiColumn to false; each
			// transfer it adds sets it to true.
			if (this.transfersReport != null && !this.transfersReport.values().isEmpty()) {

				StringBuilder header = new StringBuilder();

				if (!isHorizontalScreen) {
					header.append(Labels.FatherName.getValue());
					header.append("\t");

					header.append(Labels.ClientName.getValue());
					header.append("\t");

					header.append(Labels.Amount.getValue());
					header.append(Labels.New_Line.getValue());
					header.append("¤");
					header.append(header.hashCode());
				} else {
					header.append(Labels.FatherName.getValue());
					header.append("\t");

					header.append(Labels.ClientName.getValue());
					header.append("\t");

					header.append(Labels.Date.getValue());
					header.append("\t");

					header.append(Labels.Amount.getValue());
					header.append("\t");

					header.append(Labels.BankName.getValue());
					header.append("\t");

					header.append(Labels.DepositFolio.getValue());
					header.append("\t");
					header.append(Labels.New_Line.getValue());
					header.append("¤");
					header.append(header.hashCode());
				}

				this.rowsByKey.put(header.toString(), new ArrayList<Map<String, String>>());
				this.groupKeys.add(header.toString());

				for (Map.Entry<String, List<TransfersReportItem>> entry : this.transfersReport.entrySet()) {
					for (TransfersReportItem transaction : entry.getValue()) {

						// Besides adding the brand name to the father name, a match inserts a
						// brand group ahead of the first transfer of that brand.
						if (!entry.getKey().equals(Labels.Empty.getValue()) && !entry.getKey().equals("00")) {
							for (Map.Entry<Integer, List<ProductsDicValue>> provider : Activities.getProductsMap().entrySet()) {

								for (ProductsDicValue product : provider.getValue()) {
									if (product.getBrand_Code().toLowerCase().equals(entry.getKey().toLowerCase())) {
										transaction.setFather_Name(transaction.getFather_Name() + Labels.Blank_Space.getValue() + product.getBrand_Name());

										// Brand group row, added once per brand
										StringBuilder brand = new StringBuilder();
										// The brand key has no hash suffix, so every transfer of
										// one brand builds the same text, and the contains check
										// below lets it be added just once.
										if (!isHorizontalScreen) {
											brand.append(product.getBrand_Name());
											brand.append("\t");
											brand.append(Labels.Empty.getValue());
											brand.append("\t");
											brand.append(Labels.Empty.getValue());
											brand.append(Labels.New_Line.getValue());
											brand.append("¤");
										} else {
											brand.append(product.getBrand_Name());
											brand.append("\t");
											brand.append(Labels.Empty.getValue());
											brand.append("\t");
											brand.append(Labels.Empty.getValue());
											brand.append("\t");
											brand.append(Labels.Empty.getValue());
											brand.append("\t");
											brand.append(Labels.Empty.getValue());
											brand.append("\t");
											brand.append(Labels.Empty.getValue());
											brand.append("\t");
											brand.append(Labels.Empty.getValue());
											brand.append(Labels.New_Line.getValue());
											brand.append("¤");
										}

										// groupKeys.contains scans the whole list, so the check
										// takes longer as rows are added.
										if (!this.groupKeys.contains(brand.toString())) {
											this.rowsByKey.put(brand.toString(), new ArrayList<Map<String, String>>());
											this.groupKeys.add(brand.toString());
										}

										break;
									}
								}
							}
						}

						Map<String, String> colHeader = new HashMap<String, String>();
						List<Map<String, String>> billboards = new ArrayList<Map<String, String>>();

						colHeader.put(Labels.FatherName.getValue(), transaction.getFather_Name());
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
						colHeader.put(Labels.ClientName.getValue(), transaction.getName());
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
						colHeader.put(Labels.Date.getValue(), transaction.getT_Date());
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
						// A transfer amount that is not a number or is null aborts the whole list
						// through the outer catch.
						colHeader.put(Labels.Amount.getValue(), formatter.format(Double.parseDouble(transaction.getT_Amount())));
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
						colHeader.put(Labels.BankName.getValue(), transaction.getBank_Name());
						billboards.add(colHeader);

						colHeader = new HashMap<String, String>();
						colHeader.put(Labels.DepositFolio.getValue(), transaction.getDeposit_Folio());
						billboards.add(colHeader);

						StringBuilder key = new StringBuilder();
						if (!isHorizontalScreen) {
							key.append(transaction.getFather_Name());
							key.append("\t");

							key.append(transaction.getName());
							key.append("\t");

							key.append(formatter.format(Double.parseDouble(transaction.getT_Amount())));
							key.append(Labels.New_Line.getValue());
							key.append(transaction.hashCode());
						} else {
							key.append(transaction.getFather_Name());
							key.append("\t");

							key.append(transaction.getName());
							key.append("\t");

							key.append(transaction.getT_Date());
							key.append("\t");

							key.append(formatter.format(Double.parseDouble(transaction.getT_Amount())));
							key.append("\t");

							// When the bank name equals the Empty label, a tab is written in its
							// place.
							key.append(transaction.getBank_Name().equals(Labels.Empty.getValue()) ? "\t" : transaction.getBank_Name());
							key.append("\t");

							key.append(transaction.getDeposit_Folio());
							key.append(Labels.New_Line.getValue());
							key.append(transaction.hashCode());
						}

						this.rowsByKey.put(key.toString(), billboards);
						this.groupKeys.add(key.toString());
						multiColumn = true;
					}
				}
			}

			// The today report is one group keyed by the session's client alias, with one child
			// row.
			if (this.todayReport != null && !this.todayReport.equals(Labels.Empty.getValue())) {
				multiColumn = false;
				Map<String, String> colHeader = new HashMap<String, String>();

				List<Map<String, String>> billboards = new ArrayList<Map<String, String>>();
				// The whole text, with each Pipe label turned into the New_Line label, is used as
				// the map key, and the value is the Empty label.
				colHeader.put(this.todayReport.replace(Labels.Pipe.getValue(), Labels.New_Line.getValue()), Labels.Empty.getValue());
				billboards.add(colHeader);

				StringBuilder header = new StringBuilder();
				header.append(Activities.getCurrentSession().clientAlias);
				header.append(Labels.New_Line.getValue());
				header.append("¤");
				header.append(this.todayReport.hashCode());
				this.rowsByKey.put(header.toString(), billboards);
				this.groupKeys.add(header.toString());
			}

			ReportExpandableAdapter expAdapter;
			// The adapter reads the two collections built above; multiColumn tells it which layout
			// to use.
			expAdapter = new ReportExpandableAdapter(this.context, this.groupKeys, this.rowsByKey, multiColumn);
			activity.reportList.setAdapter(expAdapter);
			// The listeners are set again each time a report is shown.
			activity.reportList.setOnGroupClickListener(new NoOpGroupClickListener(this));
			activity.reportList.setOnGroupExpandListener(new NoOpGroupExpandListener(this));
			activity.reportList.setOnGroupCollapseListener(new NoOpGroupCollapseListener(this));
			activity.reportList.setOnChildClickListener(new ReportNoOpChildClickListener(this));
			activity.reportList.setGroupIndicator(null);

			int ssbtID = 0;

			for (GetApplicativeConfigurationsResult config : NetworkUtils.applicativeConfigs) {
				ssbtID = config.getApplicative_Key().equals(Configurations.config_TalreMexBT_ID.getValue()) ? Integer.parseInt(config.getApplicative_Value()) : ssbtID;
			}

			// Only single-column results are opened fully; for example, a balance report with
			// three items expands groups 0, 1 and 2, while sales, transaction or transfer lists
			// stay collapsed.
			if (!multiColumn) {
				for (int i = 0; i < expAdapter.getGroupCount(); i++) {
					activity.reportList.expandGroup(i);
				}
			}

		} catch (Exception e) {
			// A parse or layout failure here replaces the list with a generic error toast, while
			// rows already added stay in rowsByKey and groupKeys.
			activity.showToast(Labels.ReportInternalError.getValue());
		}
		// A service or network error from runReport is shown as well, even after a list was built.
		if (this.errorMessage != null) {
			activity.showToast(this.errorMessage);
		}
		// Called here to dismiss the progress dialog once the list is ready or has failed.
		this.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the dialog is visible at 0 when the
		// first progress update arrives.
		this.activity.progressDialog.setOnCancelListener(new ReportCancelListener(this));
		this.activity.progressDialog.setProgress(0);
		this.activity.progressDialog.show();

	}

	@Override
	protected void onProgressUpdate(final Integer... progress) {

		// runReport publishes only 0 and 100, so the dialog jumps straight from empty to full.
		this.activity.progressDialog.setProgress(progress[0]);

	}

}
