/*
 * Runs a point-of-sale screen with several panels: phone top-up (TAE), service bill payment,
 * reports, other services, ticket recovery and balance transfers, all stacked in the inherited
 * viewFlipper. Its data comes from static state in NetworkUtils: productsDic (product lists keyed
 * by product-type number), labelResponse, applicativeConfigs, layoutIds and the saved login.
 * onCreate must run first, because it inflates the layouts, looks up every view and attaches a
 * listener object to each control, and every helper here uses those fields. Helpers fill spinners
 * from productsDic, check form input and start the sale tasks. showMenu returns every panel to its
 * starting state.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.SubProductTypes;
import com.TalreMex.android.enumerators.WCF_methods;
import com.lordevex.wsMobile.MapsItems.BalanceBrands;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.responses.GetApplicativeConfigurationsResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most fields are package-private, so classes in this package that are handed the activity can
 * reach them; nearly all are assigned in onCreate and stay null when onCreate returns early or
 * when labelResponse is null.
 */
public class Activities extends MenuBarActivity {

	// WCF client objects
	WcfClient webClient = null;
	WCF_methods wcfMethod;

	// Login and password taken over from NetworkUtils when the activity is created
	String userLogin, userPassword;

	// Progress dialog for running operations
	ProgressDialog progressDialog;

	/** Activity layouts */

	// Services total label
	TextView totalLabel;

	// Services layout headers
	TextView servicesHeader;

	// Quick Services buttons
	Button servicesP1Button;
	/**
	 * The seven quick-service buttons each get their own listener in onCreate; separately,
	 * onSPClick takes the tag of the clicked view as the product alias to select.
	 */
	Button servicesP2Button;
	Button servicesP3Button;
	Button servicesP4Button;
	Button servicesP5Button;
	Button servicesP6Button;
	Button servicesP7Button;

	// Services client controls
	Button servicesSendButton;
	Button servicesInfoButton;
	Button servicesMoreButton;
	Button servicesBackButton;

	// Layouts for alternating activity view
	RelativeLayout fastServicesLayout;
	/**
	 * setServicesVisible keeps these two layouts mutually exclusive: when one is VISIBLE the other
	 * is GONE.
	 */
	RelativeLayout servicesLayout;

	// Report layouts
	RelativeLayout reportNavigatorLayout;
	/**
	 * setReportsVisible shows the panel and navigator together and gives the header layout the
	 * opposite state.
	 */
	RelativeLayout reportPanelLayout;
	LinearLayout reportHeaderLayout;

	LinearLayout reportGenericHeaderLayout;

	// Generic report controls
	ExpandableListView reportList;
	Button reportBackButton;
	TextView reportHeader;
	Button reportSendButton;

	// Dynamic report controls
	Button reportTodayButton;
	Button reportYesterdayButton;
	Button reportOneWeekButton;
	Button reportOneMonthButton;

	// Report navigator controls
	Button reportCurrentBalanceButton;
	Button reportSalesButton;
	Button reportTransactionsButton;
	Button reportTransfersButton;
	Button reportTodayReportButton;
	Button reportsBackButton;

	// Other services controls
	Button ticketRecoverButton;
	Button transfersButton;
	Button otherBackButton;

	// Recover ticket controls
	ExpandableListView ticketList;
	TextView ticketRecoverHeader;
	Button ticketRecoverBackButton;

	// Transfers controls
	ExpandableListView transfersList;
	Spinner transfersProductSpinner;
	Button transfersSearchButton;
	EditText clientSearchText;
	Button transfersSendButton;
	Button transfersBackButton;
	/**
	 * When the bank id does not match the configured one, initTransfers sets transferProductId
	 * from the product list and sets selectedTransferValue to "--"; otherwise both keep their
	 * current values.
	 */
	int transferProductId;
	String selectedTransferValue;

	// ************* Automatic Phone Autilization *****************

	// Automatic Phone Autilization controls
	Spinner taeBrandSpinner;
	Spinner taeValueSpinner;
	EditText phoneEditText;
	EditText confirmPhoneEditText;
	Button taeSendButton;
	Button taeBackButton;

	// Other layouts
	LinearLayout taeOtherLayout;

	// Header
	TextView taeHeader;

	// *************** Fast Services Layout ***********************

	// Fast services controls
	Spinner servicesProductSpinner;
	EditText referenceEditText;
	EditText referenceConfirmEditText;
	EditText amountEditText;
	EditText amountConfirmEditText;
	EditText verificationEditText;
	EditText commissionEditText;
	EditText totalEditText;
	EditText exchangeRateEditText;
	/**
	 * Only when this is true does setPasswordVisible show or hide the exchange-rate and subtotal
	 * rows.
	 */
	boolean exchangeRateEnabled = false;
	EditText subTotalEditText;
	TextView verificationTextView;
	TextView exchangeRateTextView;
	TextView subTotalTextView;
	TextView commissionTextView;

	/**
	 * Set to 0 by showMenu and to 1 by onSPClick after it opens the full services layout.
	 */
	int currentMode = 0;
	int pendingIndex = 0;

	// *******************************
	// PRIVATE METHODS
	// *******************************

	/**
	 * Creates a new <b>ArrayAdapter</b> from a list of products
	 */
	private ArrayAdapter<String> buildProductAdapter(SubProductTypes productType) {
		// Uses the select-option label as the first spinner entry, so position 0 is a placeholder
		// and real products start at 1.
		return buildProductAdapter(productType, Labels.SelectOption.getValue());
	}

	/**
	 * Creates a new <b>ArrayAdapter</b> from a list of products
	 */
	private ArrayAdapter<String> buildProductAdapter(SubProductTypes productType, String title) {

		// Holds the optional title first, then each product alias in the order it is first met.
		List<String> productNames = new ArrayList<String>();
		ArrayAdapter<String> productsAdapter = null;

		// An empty title label means no placeholder row at all, so real products then start at
		// position 0.
		if (title.equals(Labels.Empty.getValue())) {
			title = null;
		}

		if (title != null) {
			productNames.add(title);
		}

		try {
			// Each level is checked before use. Any exception thrown while reading the products is
			// swallowed, and the list keeps whatever it held at that point.
			if (NetworkUtils.productsDic != null && !NetworkUtils.productsDic.isEmpty() && NetworkUtils.productsDic.get(productType.getValue()) != null
					&& !NetworkUtils.productsDic.get(productType.getValue()).isEmpty()) {
				for (ProductsDicValue p : NetworkUtils.productsDic.get(productType.getValue())) {
					// Duplicate aliases are added once, and an alias equal to the title is not
					// added a second time.
					if (!productNames.contains(p.getProduct_Allias())) {
						productNames.add(p.getProduct_Allias());
					}
				}
			}
		} catch (Exception e) {
		}

		// List all products for the chosen item
		if (!productNames.isEmpty()) {
			// An adapter is built only when there is at least one entry, so null means there is
			// neither a title nor a product and callers must check for it.
			productsAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, productNames);
			productsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		return productsAdapter;
	}

	void sendTaeSale() {
		// Uses the brand name and the amount shown in the two TAE spinners, plus the phone number
		// typed by the user.
		String brandName = taeBrandSpinner.getSelectedItem().toString();
		String amount = taeValueSpinner.getSelectedItem().toString();
		String phone = phoneEditText.getText().toString();
		ProductsDicValue product = null;
		// Look for the TAE product matching the selected brand and amount
		if (NetworkUtils.productsDic != null && !NetworkUtils.productsDic.isEmpty()
				&& NetworkUtils.productsDic.get(SubProductTypes.TAE.getValue()) != null
				&& !NetworkUtils.productsDic.get(SubProductTypes.TAE.getValue()).isEmpty()) {
			for (ProductsDicValue p : NetworkUtils.productsDic.get(SubProductTypes.TAE.getValue())) {
				// A product matches on its exact brand name and on the numeric value of its alias.
				// For example, amount "50" matches alias "50.00" because both parse to 50.0. A
				// non-numeric amount or alias makes parseDouble throw, and nothing in this method
				// catches it.
				if (brandName.equals(p.getBrand_Name())
						&& Double.parseDouble(amount) == Double.parseDouble(p.getProduct_Allias())) {
					product = p;
					break;
				}
			}
		}
		// The dialog is stored in the shared field before the task starts. It is configured here
		// but not shown by this method.
		if (product != null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(Labels.Processing.getValue());
			progressDialog.setCancelable(false);
			progressDialog.setMax(150);
			// The task gets the matched product's code and public price together with the phone
			// number exactly as typed.
			new TopUpTask(this, product.getProduct_Code(), product.getPublic_Price(), phone).execute();
		} else {
			// With no match the send button is re-enabled here so the user can pick again; on the
			// success path this method leaves the button alone.
			showToast(Labels.SALE_ERROR_06.getValue());
			taeSendButton.setEnabled(true);
		}
	}

	/**
	 * Lists, in a spinner, the product types present in productsDic. Keys 1 to 6 map to fixed
	 * report labels, and any other key is skipped. The SparseArray maps each key to its label for
	 * the selection listener, and the dialog goes into the inherited resultDialog field so other
	 * code holding the activity can reach it.
	 */
	void showProductTypeDialog(String firstValue, String secondValue) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_sub_product_type, null);
		TextView productLabel = (TextView) dialogView.findViewById(R.id.DroidReportProductTxtv);
		Button okButton = (Button) dialogView.findViewById(R.id.DroidReportOkBtn);
		Button cancelButton = (Button) dialogView.findViewById(R.id.DroidReportCancelBtn);
		Spinner productTypeSpinner = (Spinner) dialogView.findViewById(R.id.DroidReportProductTSpn);
		okButton.setText(Labels.AndroidOk.getValue());
		cancelButton.setText(Labels.AndroidCancel.getValue());
		productLabel.setText(Labels.Products.getValue());
		List<String> productTypes = new ArrayList<String>();
		SparseArray<String> productTypeLabels = new SparseArray<String>();
		if (NetworkUtils.productsDic != null && !NetworkUtils.productsDic.isEmpty()) {
			for (Map.Entry<Integer, List<ProductsDicValue>> entry : NetworkUtils.productsDic.entrySet()) {
				if (!productTypes.contains(entry.getKey().toString())) {
					// For example, key 2 adds the bill-payment label to the spinner and stores
					// put(2, that label). Spinner order follows the map's iteration order.
					switch (entry.getKey().intValue()) {
					case 1:
						productTypes.add(Labels.ReportTopUp.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportTopUp.getValue());
						break;
					case 2:
						productTypes.add(Labels.ReportBillPayment.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportBillPayment.getValue());
						break;
					case 3:
						productTypes.add(Labels.ReportCaic.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportCaic.getValue());
						break;
					case 4:
						productTypes.add(Labels.ReportBonitaCard.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportBonitaCard.getValue());
						break;
					case 5:
						productTypes.add(Labels.ReportTelevia.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportTelevia.getValue());
						break;
					case 6:
						productTypes.add(Labels.ReportLottery.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportLottery.getValue());
						break;
					default:
						break;
					}
				}
			}
		}
		ArrayAdapter<String> typesAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, productTypes);
		typesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		productTypeSpinner.setAdapter(typesAdapter);
		productTypeSpinner.setOnItemSelectedListener(new ProductSelectListener(this, productTypeLabels));
		builder.setView(dialogView);
		// resultDialog is shared with showSessionCrashDialog, so the most recently created dialog
		// replaces the earlier reference.
		resultDialog = builder.create();
		okButton.setOnClickListener(new ConfirmSearchClick(this, firstValue, secondValue));
		cancelButton.setOnClickListener(new DismissDialogClick(this));
		resultDialog.show();
	}

	/**
	 * Returns the list object held by NetworkUtils itself, so changes made by a caller are seen by
	 * initTransfers and by any other reader.
	 */
	public static List<GetApplicativeConfigurationsResult> getApplicativeConfigurations() {
		return NetworkUtils.applicativeConfigs;
	}

	/**
	 * Builds the same type list as showProductTypeDialog, but with a brand-name selection listener
	 * and a local dialog that is handed to both buttons' listeners; resultDialog is not touched.
	 */
	void showLocalProductTypeDialog(String firstValue, String secondValue) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_sub_product_type, null);
		TextView productLabel = (TextView) dialogView.findViewById(R.id.DroidReportProductTxtv);
		Button okButton = (Button) dialogView.findViewById(R.id.DroidReportOkBtn);
		Button cancelButton = (Button) dialogView.findViewById(R.id.DroidReportCancelBtn);
		Spinner productTypeSpinner = (Spinner) dialogView.findViewById(R.id.DroidReportProductTSpn);
		okButton.setText(Labels.AndroidOk.getValue());
		cancelButton.setText(Labels.AndroidCancel.getValue());
		productLabel.setText(Labels.Products.getValue());
		List<String> productTypes = new ArrayList<String>();
		SparseArray<String> productTypeLabels = new SparseArray<String>();
		if (NetworkUtils.productsDic != null && !NetworkUtils.productsDic.isEmpty()) {
			for (Map.Entry<Integer, List<ProductsDicValue>> entry : NetworkUtils.productsDic.entrySet()) {
				if (!productTypes.contains(entry.getKey().toString())) {
					switch (entry.getKey().intValue()) {
					case 1:
						productTypes.add(Labels.ReportTopUp.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportTopUp.getValue());
						break;
					case 2:
						productTypes.add(Labels.ReportBillPayment.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportBillPayment.getValue());
						break;
					case 3:
						productTypes.add(Labels.ReportCaic.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportCaic.getValue());
						break;
					case 4:
						productTypes.add(Labels.ReportBonitaCard.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportBonitaCard.getValue());
						break;
					case 5:
						productTypes.add(Labels.ReportTelevia.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportTelevia.getValue());
						break;
					case 6:
						productTypes.add(Labels.ReportLottery.getValue());
						productTypeLabels.put(entry.getKey().intValue(), Labels.ReportLottery.getValue());
						break;
					default:
						break;
					}
				}
			}
		}
		ArrayAdapter<String> typesAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, productTypes);
		typesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		productTypeSpinner.setAdapter(typesAdapter);
		productTypeSpinner.setOnItemSelectedListener(new BrandNameSelectListener(this, productTypeLabels));
		builder.setView(dialogView);
		// Kept local, so the only way to close this dialog is through the two listeners that
		// receive it.
		AlertDialog dialog = builder.create();
		okButton.setOnClickListener(new ConfirmPaymentClick(this, firstValue, secondValue, dialog));
		cancelButton.setOnClickListener(new CancelDialogClick(this, dialog));
		dialog.show();
	}

	/**
	 * true switches the services form to its review state: reference and amount shown as plain
	 * text and locked, confirmation fields hidden, commission and total shown. false restores the
	 * entry state with masked, editable fields and visible confirmations. The verification field
	 * is hidden in both cases.
	 */
	final void setPasswordVisible(boolean value) {
		if (value) referenceEditText.setTransformationMethod(null);
		else referenceEditText.setTransformationMethod(new PasswordTransformationMethod());
		if (value) amountEditText.setTransformationMethod(null);
		else amountEditText.setTransformationMethod(new PasswordTransformationMethod());
		referenceConfirmEditText.setVisibility(value ? View.GONE : View.VISIBLE);
		amountConfirmEditText.setVisibility(value ? View.GONE : View.VISIBLE);
		verificationEditText.setVisibility(View.GONE);
		verificationTextView.setVisibility(View.GONE);
		commissionEditText.setVisibility(value ? View.VISIBLE : View.GONE);
		commissionTextView.setVisibility(value ? View.VISIBLE : View.GONE);
		// When exchange rates are off, these four views keep whatever visibility they already had.
		if (exchangeRateEnabled) {
			exchangeRateEditText.setVisibility(value ? View.VISIBLE : View.GONE);
			exchangeRateTextView.setVisibility(value ? View.VISIBLE : View.GONE);
			subTotalEditText.setVisibility(value ? View.VISIBLE : View.GONE);
			subTotalTextView.setVisibility(value ? View.VISIBLE : View.GONE);
		}
		totalLabel.setVisibility(value ? View.VISIBLE : View.GONE);
		totalEditText.setVisibility(value ? View.VISIBLE : View.GONE);
		// The product spinner and info button are locked together with the fields, so the product
		// cannot change while a reviewed amount is shown.
		amountEditText.setEnabled(!value);
		referenceEditText.setEnabled(!value);
		servicesProductSpinner.setEnabled(!value);
		servicesInfoButton.setEnabled(!value);
	}

	/**
	 * Shows or hides the four period buttons of the dynamic reports together.
	 */
	void setPeriodButtonsVisible(boolean value) {
		reportTodayButton.setVisibility(value ? View.VISIBLE : View.GONE);
		reportYesterdayButton.setVisibility(value ? View.VISIBLE : View.GONE);
		reportOneWeekButton.setVisibility(value ? View.VISIBLE : View.GONE);
		reportOneMonthButton.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	/**
	 * true hides the report header and shows the panel and navigator; false does the reverse.
	 */
	final void setReportsVisible(boolean value) {
		reportHeaderLayout.setVisibility(value ? View.GONE : View.VISIBLE);
		reportPanelLayout.setVisibility(value ? View.VISIBLE : View.GONE);
		reportNavigatorLayout.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	/**
	 * The dialog cannot be cancelled, so its only exit is the OK button and its logout listener.
	 */
	private void showSessionCrashDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(Labels.SessionCrashMsg.getValue()).setTitle(Labels.SessionCrashTitle.getValue()).setCancelable(false)
				.setPositiveButton(Labels.AndroidOk.getValue(), new LogoutDialogListener(this));
		resultDialog = builder.create();
		resultDialog.show();
	}

	/**
	 * Returns the TAE form to its starting state, the same one onCreate sets up.
	 */
	final void clearTaeFields() {
		// Clear text fields
		phoneEditText.setText(Labels.Empty.getValue());
		confirmPhoneEditText.setText(Labels.Empty.getValue());
		// Reset spinner selection
		if (taeBrandSpinner.getCount() > 1) {
			taeBrandSpinner.setSelection(1);
		}
		// Goes back to the first entry of the value spinner, whatever that entry holds.
		taeValueSpinner.setSelection(0);
	}

	/**
	 * Checks run in order and only the first failure is shown: supplier, reference, confirmation
	 * of the reference, amount, confirmation of the amount, then whether each pair matches. For
	 * example, reference "123" with confirmation "124" shows the reference-mismatch toast. Only
	 * when every check passes is the exchange-rate task started.
	 */
	void validateServiceForm() {
		// Position 0 is the select-option placeholder, and -1 means nothing is selected; both
		// count as no supplier.
		if (servicesProductSpinner.getSelectedItemPosition() <= 0) {
			showToast(Labels.SERVICES_ERROR_SUPPLIER.getValue());
		} else if (referenceEditText.getText().toString().isEmpty()) {
			showToast(Labels.SERVICES_ERROR_REFERENCE.getValue());
		} else if (referenceConfirmEditText.getText().toString().isEmpty()) {
			showToast(Labels.SERVICES_ERROR_CONFIRMATION_REFERENCE.getValue());
		} else if (amountEditText.getText().toString().isEmpty()) {
			showToast(Labels.SERVICES_ERROR_AMOUNT.getValue());
		} else if (amountConfirmEditText.getText().toString().isEmpty()) {
			// An empty confirmation amount shows the same message as a mismatched one.
			showToast(Labels.SERVICES_ERROR_AMOUNT_AND_CONFIRMATION.getValue());
		} else if (referenceEditText.getText().toString().equals(referenceConfirmEditText.getText().toString())) {
			if (amountEditText.getText().toString().equals(amountConfirmEditText.getText().toString())) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(Labels.Processing.getValue());
				progressDialog.setCancelable(false);
				progressDialog.setMax(150);
				new ExchangeRateTask(this).execute();
			} else {
				showToast(Labels.SERVICES_ERROR_AMOUNT_AND_CONFIRMATION.getValue());
			}
		} else {
			showToast(Labels.SERVICES_ERROR_CONFIRMATION_AND_REFERENCE.getValue());
		}
	}

	final void showTaeOtherLayout() {
		taeOtherLayout.setVisibility(View.VISIBLE);
	}

	void sendServicePayment() {
		// -1 is sent when the verification field is hidden or empty; setPasswordVisible always
		// hides that field.
		int verificationDigit = -1;
		String productName = servicesProductSpinner.getSelectedItem().toString();
		String reference = referenceEditText.getText().toString();
		String amount = amountEditText.getText().toString();
		if (verificationEditText.getVisibility() == View.VISIBLE
				&& !verificationEditText.getText().toString().equals(Labels.Empty.getValue())) {
			// Parsed outside the try block below, so non-digit input throws here and is not
			// caught.
			verificationDigit = Integer.parseInt(verificationEditText.getText().toString());
		}
		ProductsDicValue product = null;
		// Look for the service product matching the selected name
		if (NetworkUtils.productsDic != null && !NetworkUtils.productsDic.isEmpty()
				&& NetworkUtils.productsDic.get(SubProductTypes.PagoDeServicios.getValue()) != null
				&& !NetworkUtils.productsDic.get(SubProductTypes.PagoDeServicios.getValue()).isEmpty()) {
			for (ProductsDicValue p : NetworkUtils.productsDic.get(SubProductTypes.PagoDeServicios.getValue())) {
				// The product is found by an exact match of its alias against the spinner text,
				// and the first match wins.
				if (p.getProduct_Allias().equals(productName)) {
					product = p;
					break;
				}
			}
		}
		// When no product matches, the method does nothing: no task and no message.
		if (product != null) {
			// The try block catches a failing parseDouble of the amount, which shows the
			// sale-error toast. The progress dialog field has already been replaced by then.
			try {
				progressDialog = new ProgressDialog(context);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(Labels.Processing.getValue());
				progressDialog.setCancelable(false);
				progressDialog.setMax(150);
				new BillPaymentTask(this, product.getProduct_Code(), Double.parseDouble(amount), reference, verificationDigit)
						.execute();
			} catch (Exception e) {
				showToast(Labels.SERVICES_SALE_ERROR.getValue());
			}
		}
	}

	/**
	 * Clears the service inputs and selects the placeholder supplier at position 0. The total
	 * label's text is cleared as well, not only hidden.
	 */
	final void clearServicesFields() {
		referenceEditText.setText(Labels.Empty.getValue());
		referenceConfirmEditText.setText(Labels.Empty.getValue());
		amountEditText.setText(Labels.Empty.getValue());
		amountConfirmEditText.setText(Labels.Empty.getValue());
		verificationEditText.setText(Labels.Empty.getValue());
		commissionEditText.setText(Labels.Empty.getValue());
		totalLabel.setText(Labels.Empty.getValue());
		servicesProductSpinner.setSelection(0);
	}

	/**
	 * Sets up the transfers panel. It lists brand names that have a client balance, then decides
	 * from the configured bank id whether the user picks the brand from a spinner or the spinner
	 * is hidden.
	 */
	private void initTransfers() {
		menuBar.setVisibility(View.GONE);
		// Generic controls
		transfersBackButton = (Button) findViewById(R.id.DroidTransferBckBtn);
		transfersSendButton = (Button) findViewById(R.id.DroidTransferSndBtn);
		// List
		transfersList = (ExpandableListView) findViewById(R.id.transfersExpandableList);
		transfersSearchButton = (Button) findViewById(R.id.btnTransfersClientSearch);
		transfersProductSpinner = (Spinner) findViewById(R.id.TransferPTspn);
		clientSearchText = (EditText) findViewById(R.id.txtSearchClient);
		// The send button starts disabled; nothing in this method enables it.
		transfersSendButton.setEnabled(false);
		List<String> productsNameList = new ArrayList<String>();
		// A product list that did not load (null) lists no brands.
		Map<Integer, List<ProductsDicValue>> products = NetworkUtils.productsDic != null ? NetworkUtils.productsDic
				: new HashMap<Integer, List<ProductsDicValue>>();
		// Requires labelResponse to be non-null. A brand name is listed only when its brand code
		// appears among the balance brands; the contains check keeps each name from being added
		// again by later products.
		for (Map.Entry<Integer, List<ProductsDicValue>> item : products.entrySet()) {
			for (ProductsDicValue obj : item.getValue()) {
				if (!productsNameList.contains(obj.getBrand_Name())) {
					// if the brand is among the balance brands: add it to the
					// list of available transfers
					for (BalanceBrands x : NetworkUtils.labelResponse.clientsBalanceByBrand) {
						if (x.getBrand_Code().equals(obj.getBrand_Code())) {
							productsNameList.add(obj.getBrand_Name());
						}
					}
				}
			}
		}
		// Stays 0 when no configuration entry has the key. The loop does not stop, so the last
		// matching entry wins, and a non-numeric value makes parseInt throw.
		int TalreMexBT_ID = 0;
		for (GetApplicativeConfigurationsResult x : getApplicativeConfigurations()) {
			TalreMexBT_ID = (x.getApplicative_Key().equals(Configurations.config_TalreMexBT_ID.getValue())) ? Integer.parseInt(x
					.getApplicative_Value()) : TalreMexBT_ID;
		}
		// For example, a configured value of "7" with btId 7 shows the brand spinner; any other
		// btId hides it.
		if (NetworkUtils.labelResponse.btId == TalreMexBT_ID) {
			// Use spinner to pick brand for transfer
			ArrayAdapter<String> brands = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, productsNameList);
			brands.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			transfersProductSpinner.setAdapter(brands);
			transfersProductSpinner.setOnItemSelectedListener(new BrandSpinnerListener(this));
		} else {
			// Hide spinner and take the product type of the listed products
			transfersProductSpinner.setVisibility(View.GONE);
			selectedTransferValue = "--";
			// The inner break takes only the first product of each list, but the outer loop keeps
			// going. The stored PT_ID is therefore that of the first product in the last non-empty
			// list in iteration order. An empty map leaves the field at its previous value.
			for (Map.Entry<Integer, List<ProductsDicValue>> item : products.entrySet()) {
				for (ProductsDicValue obj : item.getValue()) {
					transferProductId = obj.getPT_ID();
					break;
				}
			}
		}
		// Listeners are attached in both branches, whichever way the brand choice is made.
		transfersBackButton.setOnClickListener(new OtherServicesClick(this));
		transfersSearchButton.setOnClickListener(new ProductSearchClick(this));
		transfersSendButton.setOnClickListener(new BalanceClick(this));
	}

	// *******************************
	// OVERRIDDEN METHODS
	// *******************************

	@Override
	public final void showMenu() {
		// Runs only after onCreate has looked up the views, since it touches every panel.
		super.showMenu();
		// Reset tae
		clearTaeFields();
		showTaeOtherLayout();
		// Reset services
		clearServicesFields();
		// Comes after the fields are cleared so the form reopens in its masked entry state with
		// the Next label.
		setPasswordVisible(false);
		servicesSendButton.setText(Labels.Next.getValue());
		setServicesVisible(false);
		currentMode = 0;
		// Reset reports
		setReportsVisible(false);
		// Empty adapters clear old report and ticket rows. The same instance serves both lists
		// because it holds no data.
		ReportExpandableAdapter clearReportAdapter = new ReportExpandableAdapter(context, new ArrayList(), new HashMap());
		reportList.setAdapter(clearReportAdapter);
		reportGenericHeaderLayout.setVisibility(View.VISIBLE);
		// Reset other services
		ticketList.setAdapter(clearReportAdapter);
		// Reset transfers
		TransferBalanceAdapter ta = new TransferBalanceAdapter(context, new ArrayList<>(), new HashMap<>());
		transfersList.setAdapter(ta);
	}

	/**
	 * true shows the full services layout and hides the quick-services one; false does the
	 * reverse.
	 */
	public final void setServicesVisible(boolean value) {
		servicesLayout.setVisibility((value) ? View.VISIBLE : View.GONE);
		fastServicesLayout.setVisibility((value) ? View.GONE : View.VISIBLE);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before the WcfClient and the adapters that are built from it.
		context = this;
		webClient = new WcfClient(context);
		// The login and password are taken over once and then reset to empty, so a later
		// activity reading NetworkUtils does not show them again.
		userLogin = NetworkUtils.userLogin;
		userPassword = NetworkUtils.userPassword;
		NetworkUtils.userLogin = Labels.Empty.getValue();
		NetworkUtils.userPassword = Labels.Empty.getValue();
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// With no inflater the method returns before any view is looked up, leaving every view
		// field null.
		if (layoutInflater == null) {
			showToast(Labels.Activity_Not_Loaded.getValue());
			return;
		}
		View inflatedLayout = layoutInflater.inflate(R.layout.activities, null);
		// The main layout is added at the end of the flipper before the extra layouts are
		// inserted.
		viewFlipper.addView(inflatedLayout);
		// Each extra layout is inserted at its list index plus one; for example, an id at index 2
		// goes to flipper position 3. indexOf finds the first occurrence, so a repeated id reuses
		// the same position.
		List<Integer> lyt = Arrays.asList(NetworkUtils.layoutIds);
		try {
			LayoutInflater f = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			for (Integer id : lyt) {
				if (id != R.layout.activities) {
					View layout = null;
					if (f != null) {
						layout = f.inflate(id, null);
						viewFlipper.addView(layout, (lyt.indexOf(id) + 1));
					}
				}
			}
			// Actionbar buttons
			taeButton.setOnClickListener(new TaeMenuClickListener(this));
			servicesButton.setOnClickListener(new PaymentServicesClickListener(this));
			reportButton.setOnClickListener(new ReportsClickListener(this));
			oServicesButton.setOnClickListener(new OtherServicesClickListener(this));
			menuButton.setOnClickListener(new ActionClickListener(this));
			exitButton.setOnClickListener(new BackClickListener(this));
			aboutButton.setOnClickListener(new AboutClickListener(this));
			moreActionsButton.setOnClickListener(new ShowMenuClickListener(this));
		} catch (Exception e) {
			showToast(Labels.Activity_Not_Loaded.getValue());
		}
		// If NetworkUtils.labelResponse is null the activity was not
		// initialized properly, so the session crash dialog is shown
		if (NetworkUtils.labelResponse != null) {
			// ******************************************
			// |LAYAOUT: Automatic Phone Autilization
			// ******************************************
			phoneEditText = (EditText) findViewById(R.id.DroidTaePhoneEtx);
			confirmPhoneEditText = (EditText) findViewById(R.id.DroidTaePhoneCEtx);
			taeBrandSpinner = (Spinner) findViewById(R.id.DroidTaeProductsSpn);
			taeValueSpinner = (Spinner) findViewById(R.id.DroidTaeValuesSpn);
			taeSendButton = (Button) findViewById(R.id.DroidTaeSndBtn);
			taeBackButton = (Button) findViewById(R.id.DroidTaeBckBtn);
			// Other layouts
			taeOtherLayout = (LinearLayout) findViewById(R.id.DroidTaeOtherLinearL);
			// Header
			taeHeader = (TextView) findViewById(R.id.DroidTaeHeader);
			showTaeOtherLayout();
			if (NetworkUtils.labelResponse != null) {
				// Brands
				List<String> brandsList = new ArrayList<String>();
				// The brand title becomes spinner position 0 unless its label is empty.
				String title = Labels.Brand_Name.getValue();
				if (title.equals(Labels.Empty.getValue())) {
					title = null;
				}
				if (title != null) {
					brandsList.add(title);
				}
				if (NetworkUtils.productsDic != null && !NetworkUtils.productsDic.isEmpty()
						&& NetworkUtils.productsDic.get(SubProductTypes.TAE.getValue()) != null
						&& !NetworkUtils.productsDic.get(SubProductTypes.TAE.getValue()).isEmpty()) {
					// Brand names come only from TAE products, are added once each, and keep the
					// order in which they are first seen.
					for (ProductsDicValue p : NetworkUtils.productsDic.get(SubProductTypes.TAE.getValue())) {
						if (!brandsList.contains(p.getBrand_Name()))
							brandsList.add(p.getBrand_Name());
					}
				}
				ArrayAdapter<String> brandsAdapter = null;
				if (!brandsList.isEmpty()) {
					brandsAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, brandsList);
					brandsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				}
				// Without brands no TAE listeners are attached; the form still gets its texts
				// below.
				if (brandsAdapter != null) {
					taeBrandSpinner.setAdapter(brandsAdapter);
					if (brandsAdapter.getCount() > 1) {
						// Index 0 is the brand title placeholder, so the first real brand is
						// selected, when there is one; clearTaeFields uses the same index.
						taeBrandSpinner.setSelection(1);
					}
					// Gives the brand spinner initial focus on the TAE panel.
					taeBrandSpinner.requestFocus();
					taeBrandSpinner.setOnTouchListener(new TouchPassThroughListener(this));
					taeBrandSpinner.setOnItemSelectedListener(new ProductSpinnerSelectionListener(this));
					taeValueSpinner.setOnTouchListener(new TouchListener(this));
					taeValueSpinner.setOnItemSelectedListener(new EmptySpinnerListener(this));
					taeSendButton.setOnClickListener(new SaleFormValidationClick(this));
					taeBackButton.setOnClickListener(new RefreshAllClick(this));
					phoneEditText.setOnFocusChangeListener(new ActivityFocusListener(this));
					confirmPhoneEditText.setOnFocusChangeListener(new SecondaryFocusListener(this));
				} else {
					showToast(Labels.Brands_null.getValue());
				}
			} else {
				// STOP EVERYTHING
				showSessionCrashDialog();
			}
			// Set text
			taeSendButton.setText(Labels.Send.getValue());
			taeBackButton.setText(Labels.Back.getValue());
			phoneEditText.setHint(Labels.SetPhone.getValue());
			confirmPhoneEditText.setHint(Labels.ConfirmPhone.getValue());
			taeHeader.setText(Labels.Tae.getValue());
			// ******************************************
			// 2. LAYOUT: Fast Payment Services
			// ******************************************
			// Fast services controls
			referenceEditText = (EditText) findViewById(R.id.DroidServReferenceEtx);
			referenceConfirmEditText = (EditText) findViewById(R.id.DroidServReferenceCEtx);
			amountEditText = (EditText) findViewById(R.id.DroidServAmountEtx);
			amountConfirmEditText = (EditText) findViewById(R.id.DroidServAmountCEtx);
			verificationEditText = (EditText) findViewById(R.id.DroidServDVEtx);
			commissionEditText = (EditText) findViewById(R.id.DroidServCommissionEtx);
			totalEditText = (EditText) findViewById(R.id.DroidServTotalEtx);
			servicesProductSpinner = (Spinner) findViewById(R.id.DroidServProductsSpn);
			exchangeRateEditText = (EditText) findViewById(R.id.DroidServExchangeRateEtx);
			subTotalEditText = (EditText) findViewById(R.id.DroidServSubTotalEtx);
			verificationTextView = (TextView) findViewById(R.id.DroidServDVTxtv);
			exchangeRateTextView = (TextView) findViewById(R.id.DroidServExchangeRateTxtv);
			subTotalTextView = (TextView) findViewById(R.id.DroidServSubTotalTxtv);
			commissionTextView = (TextView) findViewById(R.id.DroidServCommissionTxtv);
			totalLabel = (TextView) findViewById(R.id.DroidServTotalTxtv);
			// Header
			servicesHeader = (TextView) findViewById(R.id.DroidServHeader);
			// Quick service buttons
			servicesP1Button = (Button) findViewById(R.id.DroidServP1Btn);
			servicesP2Button = (Button) findViewById(R.id.DroidServP2Btn);
			servicesP3Button = (Button) findViewById(R.id.DroidServP3Btn);
			servicesP4Button = (Button) findViewById(R.id.DroidServP4Btn);
			servicesP5Button = (Button) findViewById(R.id.DroidServP5Btn);
			servicesP6Button = (Button) findViewById(R.id.DroidServP6Btn);
			servicesP7Button = (Button) findViewById(R.id.DroidServP7Btn);
			servicesSendButton = (Button) findViewById(R.id.DroidServSndBtn);
			servicesMoreButton = (Button) findViewById(R.id.DroidServMoreBtn);
			servicesBackButton = (Button) findViewById(R.id.DroidServBckBtn);
			servicesInfoButton = (Button) findViewById(R.id.DroidServInfoBtn);
			// Layouts for toggling views
			servicesLayout = (RelativeLayout) findViewById(R.id.DroidServRelativeL);
			fastServicesLayout = (RelativeLayout) findViewById(R.id.DroidServFastServsRelativeL);
			// Control initialization
			if (NetworkUtils.labelResponse != null) {
				ArrayAdapter<String> productsAdapter = buildProductAdapter(SubProductTypes.PagoDeServicios);
				// The adapter's first entry is the select-option placeholder, so a count of 1
				// means there are no service products and the services button is disabled; with
				// no placeholder and no products there is no adapter.
				if (productsAdapter == null || productsAdapter.getCount() <= 1) {
					servicesButton.setEnabled(false);
				} else {
					// This replaces the listener set on the action-bar button above. When there
					// are no products the earlier listener stays, but the button is disabled.
					servicesButton.setOnClickListener(new ServicePaymentClick(this));
				}
				// Verify that the adapter is valid
				if (productsAdapter != null) {
					// Set ArrayAdapter as the content for the spinner
					servicesProductSpinner.setAdapter(productsAdapter);
					servicesProductSpinner.setOnTouchListener(new ActivitiesTouchListener(this));
					servicesProductSpinner.setOnItemSelectedListener(new ActivitiesItemSelectListener(this));
					servicesP1Button.setOnClickListener(new ServiceClickListener(this));
					servicesP2Button.setOnClickListener(new ServiceP2ClickListener(this));
					servicesP3Button.setOnClickListener(new ServiceP3ClickListener(this));
					servicesP4Button.setOnClickListener(new ServiceP4ClickListener(this));
					servicesP5Button.setOnClickListener(new ServiceP5ClickListener(this));
					servicesP6Button.setOnClickListener(new ServiceP6ClickListener(this));
					servicesP7Button.setOnClickListener(new ServiceP7ClickListener(this));
					servicesMoreButton.setOnClickListener(new ResetEntryClickListener(this));
					servicesSendButton.setOnClickListener(new ToggleStateClickListener(this));
					servicesBackButton.setOnClickListener(new NavigateClickListener(this));
					servicesInfoButton.setOnClickListener(new HelpDialogClickListener(this));
					// Field validation control wiring-up
					referenceEditText.setOnFocusChangeListener(new ReferenceFocusListener(this));
					referenceConfirmEditText.setOnFocusChangeListener(new ReferenceConfirmFocusListener(this));
					amountEditText.setOnFocusChangeListener(new AmountFocusListener(this));
					amountConfirmEditText.setOnFocusChangeListener(new AmountConfirmFocusListener(this));
					verificationEditText.setOnFocusChangeListener(new VerificationFocusListener(this));
					commissionEditText.setOnFocusChangeListener(new CommissionFocusListener(this));
					totalEditText.setOnFocusChangeListener(new TotalFocusListener(this));
					servicesProductSpinner.setOnFocusChangeListener(new ServicesProductFocusListener(this));
					exchangeRateEditText.setOnFocusChangeListener(new ExchangeRateFocusListener(this));
					subTotalEditText.setOnFocusChangeListener(new FocusListener(this));
				}
			} else {
				// STOP EVERYTHING
				showSessionCrashDialog();
			}
			// Set Text
			totalLabel.setText(Labels.TotalServ.getValue());
			verificationTextView.setText(Labels.VerificationCodeServ.getValue());
			commissionTextView.setText(Labels.CommissionServ.getValue());
			servicesBackButton.setText(Labels.Back.getValue());
			servicesSendButton.setText(Labels.Next.getValue());
			referenceEditText.setHint(Labels.Reference.getValue());
			referenceConfirmEditText.setHint(Labels.ReferenceC.getValue());
			amountEditText.setHint(Labels.AmountServ.getValue());
			amountConfirmEditText.setHint(Labels.AmountServC.getValue());
			servicesHeader.setText(Labels.Services.getValue());
			// ******************************************
			// 3. LAYOUT: Reports
			// ******************************************
			reportNavigatorLayout = (RelativeLayout) findViewById(R.id.DroidReportNavigatorRelativeL);
			reportPanelLayout = (RelativeLayout) findViewById(R.id.DroidReportPanelRelativeL);
			reportHeaderLayout = (LinearLayout) findViewById(R.id.DroidReportMenuLinearL);
			// Generic
			reportGenericHeaderLayout = (LinearLayout) findViewById(R.id.DroidReportGenericHeader);
			reportBackButton = (Button) findViewById(R.id.DroidReportBckBtn);
			reportHeader = (TextView) findViewById(R.id.DroidReportHeader);
			reportSendButton = (Button) findViewById(R.id.DroidReportSndBtn);
			// Dynamic Reports
			reportTodayButton = (Button) findViewById(R.id.DroidReportToday);
			reportYesterdayButton = (Button) findViewById(R.id.DroidReportYesterday);
			reportOneWeekButton = (Button) findViewById(R.id.DroidReportOneWeek);
			reportOneMonthButton = (Button) findViewById(R.id.DroidReportOneMonth);
			// Navigator
			reportCurrentBalanceButton = (Button) findViewById(R.id.DroidReportCurrentBalance);
			reportSalesButton = (Button) findViewById(R.id.DroidReportSalesReport);
			reportTransactionsButton = (Button) findViewById(R.id.DroidReportTransactionsReport);
			reportTransfersButton = (Button) findViewById(R.id.DroidReportTransfersReport);
			reportTodayReportButton = (Button) findViewById(R.id.DroidReportTodayReport);
			// List
			reportList = (ExpandableListView) findViewById(R.id.DroidReportList);
			reportsBackButton = (Button) findViewById(R.id.DroidReportsBck);
			// Each navigator button gets its own listener instance, built with this activity.
			reportCurrentBalanceButton.setOnClickListener(new CurrentBalanceClickListener(this));
			reportSalesButton.setOnClickListener(new SalesReportClickListener(this));
			reportTransactionsButton.setOnClickListener(new TransactionsReportClickListener(this));
			reportTransfersButton.setOnClickListener(new TransfersReportClickListener(this));
			reportTodayReportButton.setOnClickListener(new TodayReportClickListener(this));
			reportBackButton.setOnClickListener(new ResetListClickListener(this));
			reportSendButton.setOnClickListener(new NoOpClickListener(this));
			// The four period buttons are wired here; setPeriodButtonsVisible shows or hides them.
			reportTodayButton.setOnClickListener(new ReportRefreshClickListener(this));
			reportYesterdayButton.setOnClickListener(new YesterdayReportClick(this));
			reportOneWeekButton.setOnClickListener(new WeekReportClick(this));
			reportOneMonthButton.setOnClickListener(new MonthReportClick(this));
			reportsBackButton.setOnClickListener(new ClearResultsClick(this));
			// Set Text
			reportBackButton.setText(Labels.Back.getValue());
			reportHeader.setText(Labels.Reports.getValue());
			reportSendButton.setText(Labels.Send.getValue());
			// Dynamic Reports
			reportTodayButton.setText(Labels.Today.getValue());
			reportYesterdayButton.setText(Labels.Yesterday.getValue());
			reportOneWeekButton.setText(Labels.OneWeek.getValue());
			reportOneMonthButton.setText(Labels.OneMonth.getValue());
			// Navigator
			reportCurrentBalanceButton.setText(Labels.CurrentBalance.getValue());
			reportSalesButton.setText(Labels.SalesReport.getValue());
			reportTransactionsButton.setText(Labels.TransactionsReport.getValue());
			reportTransfersButton.setText(Labels.TransfersReport.getValue());
			reportTodayReportButton.setText(Labels.TodayReport.getValue());
			// List reports
			TextView DroidReportsGenericHeader = (TextView) findViewById(R.id.DroidReportsGenericHeader);
			DroidReportsGenericHeader.setText(Labels.Reports.getValue());
			reportsBackButton.setText(Labels.Back.getValue());
			// ******************************************
			// 6. LAYOUT: Other services
			// ******************************************
			ticketRecoverButton = (Button) findViewById(R.id.DroidTicketRecover);
			transfersButton = (Button) findViewById(R.id.BtnTraspasos);
			otherBackButton = (Button) findViewById(R.id.DroidOtrosBckBtn);
			// The transfers button and the ticket-recovery button each take a listener built with
			// this activity.
			transfersButton.setOnClickListener(new TransfersViewClick(this));
			ticketRecoverButton.setOnClickListener(new TodayReportClick(this));
			otherBackButton.setOnClickListener(new RefreshClick(this));
			// Set text
			ticketRecoverButton.setText(Labels.TicketRecovery.getValue());
			otherBackButton.setText(Labels.Back.getValue());
			// ******************************************
			// 7. LAYOUT: Recover ticket
			// ******************************************
			ticketRecoverBackButton = (Button) findViewById(R.id.DroidTicketRecoverBckBtn);
			ticketRecoverHeader = (TextView) findViewById(R.id.DroidTicketRecoverHeader);
			ticketList = (ExpandableListView) findViewById(R.id.DroidTicketList);
			ticketRecoverBackButton.setOnClickListener(new OtherServicesViewClick(this));
			// Replaces the other-services listener set on the action bar earlier and makes sure
			// the button is enabled.
			oServicesButton.setOnClickListener(new OtherServicesPanelClick(this));
			oServicesButton.setEnabled(true);
			ticketRecoverBackButton.setText(Labels.Back.getValue());
			ticketRecoverHeader.setText(Labels.TicketRecovery.getValue());
			// ******************************************
			// 8. LAYOUT: Transfers
			// ******************************************
			initTransfers();
			transfersBackButton.setText(Labels.Back.getValue());
			transfersSendButton.setText(Labels.Send.getValue());
		} else {
			// STOP EVERYTHING
			showSessionCrashDialog();
		}
	}

	/**
	 * A fresh adapter is built only to find the position of the tapped view's tag. It holds the
	 * same entries as the spinner's adapter as long as productsDic has not changed. For example, a
	 * tag equal to the third product's alias gives position 3, after the placeholder at 0. The
	 * method then opens the full services layout in mode 1.
	 */
	public void onSPClick(View v) {
		// Obtain the products for the selected button
		ArrayAdapter<String> arrBrand = buildProductAdapter(SubProductTypes.PagoDeServicios);
		if (arrBrand != null) {
			// getPosition returns -1 when the tag is not in the list.
			servicesProductSpinner.setSelection(arrBrand.getPosition(v.getTag().toString()));
			// set text for control
			servicesSendButton.setText(Labels.Next.getValue());
			setServicesVisible(true);
			currentMode = 1;
		}
	}
}
