/*
 * Sells phone top-ups on the TAE screen, which setUp opens after logging in. The tests check the
 * validations, the amount lists, the Wi-Fi address and refused or unanswered sales. Each sale
 * picks a brand and an amount position with select, which idles the main looper so the spinner
 * callbacks run. It then types the phone twice and presses send, and the result dialog opens the
 * ticket. send returns the latest toast, which is where validation messages are read.
 */
package com.TalreMex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Sell a phone top-up (TAE). */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
	private Activities app;
	private View root;

	@Before
	public void setUp() throws Exception {
		AppHarness.startStandIn();
		AppHarness.device(true);
		app = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		root = app.getWindow().getDecorView();
		AppHarness.click(root, R.id.DroidTaeBtn);
		idle();
	}

	@After
	public void tearDown() throws Exception {
		AppHarness.stopStandIn();
	}

	@Test
	public void sellsTwoAmountsEachWithItsFolioAndTicketAndTheBalanceDrops() {
		// The flipper's current page must be the TAE form.
		assertNotNull(app.viewFlipper.getCurrentView().findViewById(R.id.DroidTaeSndBtn));
		// The amount list starts with its label, so position 2 is 50 and position 3 is 100.
		String first = sellAndReadTicket(2, "5512345678", "Monto: $50.00", "Teléfono: (55) 1234-5678");
		String second = sellAndReadTicket(3, "3398765432", "Monto: $100.00", "Teléfono: (33) 9876-5432");
		// Two sales must not share a folio.
		assertNotEquals(first, second);

		AppHarness.click(root, R.id.DroidReportBtn);
		AppHarness.click(root, R.id.DroidReportCurrentBalance);
		ExpandableListView list = app.findViewById(R.id.DroidReportList);
		// The report fills in asynchronously; the wait ends once it has at least one group.
		AppHarness.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		ExpandableListAdapter report = list.getExpandableListAdapter();
		List<String> balances = new ArrayList<>();
		for (int g = 0; g < report.getGroupCount(); g++) {
			// The first two children of each group are the client and its balance.
			balances.add(report.getChild(g, 0) + " " + report.getChild(g, 1));
		}
		// After 50 and 100 are sold, the brand's balance must read 4,850.
		assertTrue(balances.toString(), balances.contains("{Cliente=Abarrotes La Esperanza Telcel} {Saldo=4,850}"));
	}

	@Test
	public void checksBrandAmountAndPhonesInOrderAndSendsNothingUntilValid() {
		Spinner amounts = app.findViewById(R.id.DroidTaeValuesSpn);
		Dialog before = ShadowDialog.getLatestDialog();
		select(R.id.DroidTaeProductsSpn, 0);
		// With the placeholder brand chosen, the amount list holds only its label.
		assertEquals(1, amounts.getCount());
		assertEquals("Elija la compañía", send("5512345678", "5512345678"));

		select(R.id.DroidTaeProductsSpn, 2);
		// Position 0 is the label "Monto", followed by the brand's amounts.
		assertEquals("[Monto, 20.0, 50.0, 100.0]", items(amounts));
		assertEquals("Elija el monto", send("5512345678", "5512345678"));

		select(R.id.DroidTaeValuesSpn, 1);
		// A 9-digit phone is refused before anything is sent; the checks run phone length, then
		// confirmation length, then match.
		assertEquals("El teléfono debe tener 10 dígitos", send("551234567", "551234567"));
		assertEquals("La confirmación debe tener 10 dígitos", send("5512345678", "551234567"));
		assertEquals("Los números no coinciden", send("5512345678", "5512345679"));

		// The latest dialog is unchanged, so no sale started and no result dialog opened.
		assertSame(before, ShadowDialog.getLatestDialog());
		assertTrue(app.findViewById(R.id.DroidTaeSndBtn).isEnabled());
	}

	@Test
	public void withoutTheAmountLabelTheAmountsAreOnlyTheBrandsOwn() {
		Spinner amounts = app.findViewById(R.id.DroidTaeValuesSpn);
		AppHarness.dropLabel("M3r.Droid.T_Amount");
		select(R.id.DroidTaeProductsSpn, 0);
		// Without the label, the placeholder brand shows an empty list and a brand shows only its
		// own amounts.
		assertEquals(0, amounts.getCount());
		select(R.id.DroidTaeProductsSpn, 1);
		assertEquals("[20.0, 50.0, 100.0]", items(amounts));
	}

	@Test
	public void theSaleTakesTheWifiAddressOrNoneWithTheWifiWarning() {
		// The address comes from the Wi-Fi connection that AppHarness set up.
		assertEquals(AppHarness.IP, NetworkUtils.getIpAddress(app));
		WifiInfo noAddress = ShadowWifiInfo.newInstance();
		shadowOf(noAddress).setMacAddress(AppHarness.MAC);
		// Wi-Fi info with a MAC but no address yields an empty address and the warning dialog.
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noAddress);
		assertEquals("", NetworkUtils.getIpAddress(app));
		assertEquals("El dispositivo no tiene MAC Address o no hay conexi\u00f3n a Internet",
				shadowOf(NetworkUtils.alertDialog).getMessage().toString());
	}

	@Test
	public void aRefusedSaleShowsItsErrorNumberAndTextAndALostAnswerItsMessage() throws Exception {
		select(R.id.DroidTaeValuesSpn, 1);
		// The server refuses this 11-digit number with error 08.
		send("55123456789", "55123456789");
		Dialog result = waitForResult();
		assertEquals("Transacción no realizada", text(result, R.id.TranResulTxt));
		assertEquals("Error #08\nNúmero telefónico no válido", text(result, R.id.TranResulFolio));
		assertEquals("Cerrar", text(result, R.id.btnAction));
		AppHarness.click(result.getWindow().getDecorView(), R.id.btnAction);
		assertFalse(result.isShowing());
		// Cerrar only closes the result: no ticket dialog follows, and the phone field is cleared.
		assertSame(result, ShadowDialog.getLatestDialog());
		assertEquals("", text(root, R.id.DroidTaePhoneEtx));

		// With the server gone the sale gets no answer; the send button comes back enabled and a
		// toast asks the user to retry.
		AppHarness.stopStandIn();
		select(R.id.DroidTaeValuesSpn, 1);
		send("5512345678", "5512345678");
		AppHarness.waitFor(() -> app.findViewById(R.id.DroidTaeSndBtn).isEnabled());
		assertEquals("No se pudo realizar la venta. Intente de nuevo", ShadowToast.getTextOfLatestToast());
	}

	/** Sells the amount at the given position of Telcel; returns the folio after checking the ticket. */
	private String sellAndReadTicket(int amount, String phone, String... ticketLines) {
		select(R.id.DroidTaeProductsSpn, 1);
		select(R.id.DroidTaeValuesSpn, amount);
		send(phone, phone);
		Dialog result = waitForResult();
		assertEquals("Recarga exitosa", text(result, R.id.TranResulTxt));
		String folio = text(result, R.id.TranResulFolio);
		// The folio must be the prefix followed only by digits, as in "Folio:100006"; substring(6)
		// below drops the prefix.
		assertTrue(folio, folio.matches("Folio:\\d+"));
		assertEquals("Ver ticket", text(result, R.id.btnAction));
		AppHarness.click(result.getWindow().getDecorView(), R.id.btnAction);
		Dialog ticket = ShadowDialog.getLatestDialog();
		assertNotSame(result, ticket);
		String text = text(ticket, R.id.txtTicket);
		assertTrue(text, text.contains("Folio: " + folio.substring(6)));
		for (String line : ticketLines) {
			assertTrue(text, text.contains(line));
		}
		// Closes the ticket so the next sale starts from the form.
		AppHarness.click(ticket.getWindow().getDecorView(), R.id.btnCancelMail);
		return folio;
	}

	private String send(String phone, String confirmation) {
		AppHarness.type(root, R.id.DroidTaePhoneEtx, phone);
		AppHarness.type(root, R.id.DroidTaePhoneCEtx, confirmation);
		AppHarness.click(root, R.id.DroidTaeSndBtn);
		// If the click showed no toast, this returns an earlier one, so callers compare it only
		// where a new toast is expected.
		return ShadowToast.getTextOfLatestToast();
	}

	private Dialog waitForResult() {
		AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btnAction) != null);
		return ShadowDialog.getLatestDialog();
	}

	private void select(int spinner, int position) {
		((Spinner) app.findViewById(spinner)).setSelection(position);
		idle();
	}

	private static String items(Spinner spinner) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			items.add(spinner.getItemAtPosition(i));
		}
		return items.toString();
	}

	private static String text(Object holder, int id) {
		// Accepts either a dialog or a view and looks the id up inside it.
		View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((View) holder).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static void idle() {
		// Runs what is queued on the main looper, such as the spinner's selection callback.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
