/*
 * Tests the screens behind the other-services button. Ticket recovery lists today's sales of one
 * product type and reprints the ticket of a tapped folio. Balance transfer searches sub-accounts,
 * takes an amount per row, sends them, shows per-client results and then the refreshed balances.
 * The helpers look up rows and texts among the list's live child views, which is why the class
 * asks for a tall screen: rows off screen would not be laid out as children. Whenever the service
 * process is stopped during a test, the screen must report an error rather than show an empty
 * result.
 */
package com.TalreMex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.billPaymentRequest;
import com.lordevex.wsMobile.requests.topUpRequest2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recovering a ticket and transferring balance, both behind the menu's other-services button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp") // a tall screen, so every list row is laid out
public class OtherServicesTest {

	@Before
	public void setUp() throws Exception {
		AppHarness.startStandIn();
		AppHarness.device(true);
	}

	@After
	public void tearDown() throws Exception {
		AppHarness.stopStandIn();
	}

	@Test
	public void listsTodaysSalesOfEachKindAndReprintsTheirTickets() throws Exception {
		Activities act = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		// Sales are made directly through WcfClient, skipping the sale screens, so their provider
		// folios are known to the test.
		WcfClient client = new WcfClient(act);
		topUpRequest2 topUp = new topUpRequest2();
		topUp.setUserLogin("vendedor");
		topUp.setUserPassword("1234");
		topUp.setClientID(1001);
		topUp.setProductCode("TEL050");
		topUp.setProductAmount(50);
		topUp.setCellNumber("5512345678");
		// The folio the service returns is what the recovered row and the reprinted ticket must
		// show.
		String topUpFolio = client.topUpSale(topUp).getProviderFolio();
		billPaymentRequest bill = new billPaymentRequest();
		bill.setUserLogin("vendedor");
		bill.setUserPassword("1234");
		bill.setClientID(1001);
		bill.setProductCode("SRV-CFE");
		bill.setProductAmount(250);
		bill.setReference("987654321098");
		String billFolio = client.billPaymentSale(bill).getProviderFolio();
		AppHarness.click(act.getWindow().getDecorView(), R.id.DroidOServBtn);

		// yesterday's top-up and bill payment of the data file are not listed: one row each
		recover(act, "Tiempo aire");
		assertEquals(1, act.ticketList.getExpandableListAdapter().getGroupCount());
		assertTrue(texts(act.ticketList).contains("Juan Pérez 50 " + topUpFolio));
		// null is passed because no ticket dialog exists yet, so any new dialog holding txtTicket
		// counts.
		String ticket = tapFirstFolio(act, null);
		assertTrue(ticket, ticket.contains("TIEMPO AIRE ELECTRONICO") && ticket.contains("Folio: " + topUpFolio));

		recover(act, "Pago de servicios");
		assertEquals(1, act.ticketList.getExpandableListAdapter().getGroupCount());
		assertTrue(texts(act.ticketList).contains("Juan Pérez 250 " + billFolio));
		// The dialog from the first tap is passed in, so the wait ends only when a new ticket
		// dialog opens.
		ticket = tapFirstFolio(act, ShadowDialog.getLatestDialog());
		assertTrue(ticket, ticket.contains("PAGO DE SERVICIOS") && ticket.contains("Folio: " + billFolio)
				&& ticket.contains("Referencia: 987654321098"));

		// a list the service does not answer is an error, not an empty list
		AppHarness.stopStandIn();
		recover(act, "Tiempo aire");
		// With no answer the list stays empty and the toast reports the failure.
		assertEquals(0, act.ticketList.getExpandableListAdapter().getGroupCount());
		assertEquals("No se pudo generar el reporte", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transfersTwoAmountsToTwoSubAccountsThenShowsTheMovedBalances() {
		Activities act = openTransfers("vendedor");
		View root = act.getWindow().getDecorView();
		Spinner brands = root.findViewById(R.id.TransferPTspn);
		assertEquals(View.VISIBLE, brands.getVisibility());
		// select fails the test if the spinner has no entry with this label.
		select(brands, "Movistar");

		// fewer than 5 letters: no search starts, nothing is listed
		AppHarness.type(root, R.id.txtSearchClient, "Tien");
		AppHarness.click(root, R.id.btnTransfersClientSearch);
		// With fewer than five letters the search is rejected at once: no progress dialog opens,
		// no rows appear and sending stays disabled.
		assertFalse(act.progressDialog.isShowing());
		AppHarness.waitFor(() -> true);
		assertEquals(0, act.transfersList.getChildCount());
		assertFalse(act.transfersSendButton.isEnabled());

		search(act, "Tienda");
		// Balances are shown as floating-point text, which is why 100 reads as 100.0.
		assertEquals("100.0", text(row(act, "Tienda Norte"), R.id.txtbalance_current));
		assertEquals("0.0", text(row(act, "Tienda Sur"), R.id.txtbalance_current));
		// The search text filters by name, so accounts that do not match it are not listed.
		assertFalse(texts(act.transfersList).contains("Farmacia Lupita"));
		typeAmount(row(act, "Tienda Norte"), "100");
		typeAmount(row(act, "Tienda Sur"), "50");
		// an amount emptied keeps, and shows again, the one typed before
		typeAmount(row(act, "Tienda Norte"), "");
		// Focusing the second row takes focus off the first, after which the first row's field
		// shows 100.0 again.
		typeAmount(row(act, "Tienda Sur"), "50");
		assertEquals("100.0", text(row(act, "Tienda Norte"), R.id.txtAmountToTransfer));
		String results = send(act);
		// Each result line is the client alias, two tabs, the outcome and a newline.
		assertTrue(results, results.contains("Tienda Norte\t\tExitoso\n") && results.contains("Tienda Sur\t\tExitoso\n"));

		// Balances refresh after the results; once the first row shows 100.0 + 100 = 200.0, the
		// other rows are read too, such as the second at 0.0 + 50 = 50.0.
		AppHarness.waitFor(() -> "200.0".equals(text(row(act, "Tienda Norte"), R.id.txtbalance_current)));
		assertEquals("50.0", text(row(act, "Tienda Sur"), R.id.txtbalance_current));
		assertEquals("2850.0", text(row(act, "Abarrotes La Esperanza"), R.id.txtbalance_current));
	}

	@Test
	public void aTransferAboveTheBalanceIsRefusedForItsClientOnlyAndOneWithoutAnswerIsReported() throws Exception {
		Activities act = openTransfers("vendedor");
		search(act, "Tienda");
		// 6000 is more than the seller's balance, so only this client's transfer is refused while
		// the other row is still sent.
		typeAmount(row(act, "Tienda Norte"), "6000");
		typeAmount(row(act, "Tienda Sur"), "50");
		String results = send(act);
		assertTrue(results, results.contains("Tienda Norte\t\tNo exitoso\n") && results.contains("Tienda Sur\t\tExitoso\n"));
		// Balances are rechecked only after the accepted row's new value has appeared.
		AppHarness.waitFor(() -> "200.0".equals(text(row(act, "Tienda Sur"), R.id.txtbalance_current)));
		assertEquals("200.0", text(row(act, "Tienda Norte"), R.id.txtbalance_current));
		assertEquals("4950.0", text(row(act, "Abarrotes La Esperanza"), R.id.txtbalance_current));

		// With the service stopped, sending cannot connect, and a toast replaces the results
		// dialog.
		AppHarness.stopStandIn();
		typeAmount(row(act, "Tienda Sur"), "10");
		AppHarness.click(act.getWindow().getDecorView(), R.id.DroidTransferSndBtn);
		// The wait is on the progress dialog rather than NetworkUtils.alertDialog, since no
		// results dialog comes.
		AppHarness.waitFor(() -> !act.progressDialog.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No se pudo establecer la conexi"));
	}

	@Test
	public void otherBusinessTypesGetNoBrandSpinner() {
		// This user's account is of another business type, so the brand spinner stays hidden.
		Activities act = openTransfers("usvendedor");
		assertEquals(View.GONE, act.findViewById(R.id.TransferPTspn).getVisibility());
	}

	/**
	 * Logs in, opens other services and then transfers, and flushes the looper once so the
	 * screen's setup work has run.
	 */
	private static Activities openTransfers(String user) {
		Activities act = AppHarness.login(AppHarness.start(), user, "1234");
		AppHarness.click(act.getWindow().getDecorView(), R.id.DroidOServBtn);
		AppHarness.click(act.getWindow().getDecorView(), R.id.BtnTraspasos);
		AppHarness.waitFor(() -> true);
		return act;
	}

	/** Ticket recovery, then the product type in its dialog, then OK. */
	private static void recover(Activities act, String productType) {
		AppHarness.click(act.getWindow().getDecorView(), R.id.DroidTicketRecover);
		Dialog dialog = ShadowDialog.getLatestDialog();
		select(dialog.findViewById(R.id.DroidReportProductTSpn), productType);
		dialog.findViewById(R.id.DroidReportOkBtn).performClick();
		// The request is finished once the progress dialog closes.
		AppHarness.waitFor(() -> !act.progressDialog.isShowing());
	}

	/** Taps the first row's folio and returns the text of the ticket dialog it opens. */
	private static String tapFirstFolio(Activities act, Dialog before) {
		ExpandableListView list = act.ticketList;
		// Converts group 0, child 0 to a flat list position; subtracting the first visible
		// position then gives the index of its child view.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
		// Requiring a different dialog that holds txtTicket skips the recovery dialog, which may
		// still be recorded as the latest.
		AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtTicket) != null);
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtTicket);
	}

	private static void search(Activities act, String name) {
		View root = act.getWindow().getDecorView();
		AppHarness.type(root, R.id.txtSearchClient, name);
		AppHarness.click(root, R.id.btnTransfersClientSearch);
		// Waits both for the request to end and for rows to appear, since either one may happen
		// first.
		AppHarness.waitFor(() -> !act.progressDialog.isShowing() && act.transfersList.getChildCount() > 0);
	}

	/** Presses Send and returns the results dialog's text. */
	private static String send(Activities act) {
		NetworkUtils.alertDialog = null; // a static: may still hold an earlier test's dialog
		AppHarness.click(act.getWindow().getDecorView(), R.id.DroidTransferSndBtn);
		// The results dialog is read from NetworkUtils' static field, where the app keeps it.
		AppHarness.waitFor(() -> NetworkUtils.alertDialog != null && NetworkUtils.alertDialog.isShowing());
		assertEquals("Resultados", shadowOf(NetworkUtils.alertDialog).getTitle().toString());
		return shadowOf(NetworkUtils.alertDialog).getMessage().toString();
	}

	private static void typeAmount(View row, String amount) {
		TextView field = row.findViewById(R.id.txtAmountToTransfer);
		// requestFocus must succeed, so the typed amount lands in the focused row the way a user's
		// entry would.
		assertTrue(field.requestFocus());
		field.setText(amount);
	}

	private static View row(Activities act, String alias) {
		for (int i = 0; i < act.transfersList.getChildCount(); i++) {
			View row = act.transfersList.getChildAt(i);
			// Children without a txtBrand view are skipped; a row is matched on the alias in its
			// txtBrand.
			if (row.findViewById(R.id.txtBrand) != null && alias.equals(text(row, R.id.txtBrand))) {
				return row;
			}
		}
		// The failure message includes every visible text in the list, to show what was there
		// instead.
		throw new AssertionError("no row " + alias + " in " + texts(act.transfersList));
	}

	private static void select(Spinner spinner, String label) {
		for (int i = 0; i < spinner.getCount(); i++) {
			// Compares with equals, so the adapter's items must be the label strings themselves.
			if (label.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
				// Flushes the looper so the selection listener runs before select returns.
				AppHarness.waitFor(() -> true);
				return;
			}
		}
		throw new AssertionError("no " + label);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts the user sees in a view, one per line. */
	private static String texts(View view) {
		// A hidden view adds nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// A text view adds its text and a newline; a group then adds its children's texts
		// depth-first.
		StringBuilder shown = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shown.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return shown.toString();
	}
}
