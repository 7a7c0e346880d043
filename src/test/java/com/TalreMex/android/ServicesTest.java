/*
 * Drives the services screen of a logged-in activity under Robolectric against the local server
 * that AppHarness.startStandIn brings up for each test and tearDown stops. The tests cover a
 * payment, the help images, the US exchange rate and the checks made on Next. Each test opens the
 * screen with openServices, picks a product, fills the four reference and amount fields through
 * next, and then either sends with send or reads the toast that validation left. currentMode holds
 * the step: it is 1 while capturing, and 2 once Next has priced the payment and the button reads
 * Enviar. srvBalance asks the server directly for a client's balance, so each charge is checked
 * outside the app's own screens.
 */
package com.TalreMex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Paying a bill, and the help image of a service. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * Activity returned by login; openServices replaces it, so one test can switch users partway
	 * through.
	 */
	private Activities app;
	private View root;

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
	public void paysTwoBillsEachWithFolioAndTicketOneForAUsClientAtTheRate() throws Exception {
		openServices("vendedor");
		AppHarness.click(root, R.id.DroidServP2Btn);
		assertEquals("Telmex", app.servicesProductSpinner.getSelectedItem());
		next("5512345678", "5512345678", "250", "250");
		assertEquals(2, app.currentMode);
		assertEquals("Enviar", app.servicesSendButton.getText().toString());
		// For 250 pesos the commission field reads 8 and the total 258, that is 250 + 8.
		assertEquals("8 258 ", text(R.id.DroidServCommissionEtx) + text(R.id.DroidServTotalEtx));
		assertEquals(View.GONE, root.findViewById(R.id.DroidServExchangeRateEtx).getVisibility());
		// The verifier digit is typed only now, at step 2, where this product shows the field;
		// without it the payment is refused, as the last test shows.
		AppHarness.type(root, R.id.DroidServDVEtx, "7");
		// The result reads "Folio:100006"; assertTicket strips the six-character prefix and
		// expects "Folio: 100006" on the ticket.
		assertTicket(send(), "Folio:100006", "Referencia: 5512345678", "Total: $258.00");
		// Client 1001's balance drops by the 258 total.
		assertEquals("9742.00", srvBalance(1001));
		// the next payment starts again with Next
		assertEquals(1, app.currentMode);
		assertEquals("Siguiente", app.servicesSendButton.getText().toString());

		// A second login, as the US seller, gives a fresh activity and root.
		openServices("usvendedor");
		AppHarness.click(root, R.id.DroidServMoreBtn);
		select("CFE");
		next("123456789012", "123456789012", "350", "350");
		// 350 pesos at a rate of 17.5 give a subtotal of 20, plus a commission of 5, for a total
		// of 25; that total is the USD charge on the ticket and what leaves client 2001's balance.
		assertEquals("17.5 20 5 25 ", text(R.id.DroidServExchangeRateEtx) + text(R.id.DroidServSubTotalEtx)
				+ text(R.id.DroidServCommissionEtx) + text(R.id.DroidServTotalEtx));
		assertEquals(View.VISIBLE, root.findViewById(R.id.DroidServExchangeRateEtx).getVisibility());
		assertTicket(send(), "Folio:100007", "Tipo de cambio: 17.50", "Cargo: $25.00 USD");
		assertEquals("975.00", srvBalance(2001));
	}

	@Test
	public void helpShowsTheProductImageWithZoomOrTheNoReferenceMessage() {
		openServices("vendedor");
		AppHarness.click(root, R.id.DroidServMoreBtn);
		select("CFE");
		AppHarness.click(root, R.id.DroidServInfoBtn);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		ZoomView zoom = help.findViewById(R.id.imgViewHelp);
		// backgroundResId, and later offset and scale, are private fields of ZoomView read by
		// reflection.
		assertEquals(R.drawable.cfe_help, (int) ReflectionHelpers.getField(zoom, "backgroundResId"));
		// One finger moves right in five 10 px steps, from x 100 to 150, which must pan the image
		// to a positive x offset.
		zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 150));
		for (int i = 1; i <= 5; i++) {
			zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 + 10 * i, 150));
		}
		zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 150));
		assertTrue(((Vec2) ReflectionHelpers.getField(zoom, "offset")).x > 0);
		zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The action index bits, shifted by 8, mark pointer 1 as the one going down, so a second
		// finger joins at x 150.
		zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 150, 100));
		for (int i = 1; i <= 5; i++) {
			// The fingers spread from 50 px apart to 100 px apart, ending at 75 and 175 after five
			// steps, which doubles the distance, so the scale must pass 1.5.
			zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 - 5 * i, 100, 150 + 5 * i, 100));
		}
		assertTrue((float) ReflectionHelpers.getField(zoom, "scale") > 1.5f);
		// The cancel button lives in the dialog's window, not under the activity's root, so the
		// click searches the dialog's decor view.
		AppHarness.click(help.getWindow().getDecorView(), R.id.btnCancelHelp);
		assertFalse(help.isShowing());

		// each product its own image, whatever the spaces and accents of its name
		String[] products = { "SIAPA", "Gas Natural de México" };
		int[] images = { R.drawable.siapa_help, R.drawable.gas_natural_de_mexico_help };
		for (int i = 0; i < products.length; i++) {
			select(products[i]);
			AppHarness.click(root, R.id.DroidServInfoBtn);
			help = ShadowDialog.getLatestDialog();
			assertEquals(images[i], (int) ReflectionHelpers.getField(help.findViewById(R.id.imgViewHelp), "backgroundResId"));
			AppHarness.click(help.getWindow().getDecorView(), R.id.btnCancelHelp);
		}

		select("Agua Potable");
		AppHarness.click(root, R.id.DroidServInfoBtn);
		// A product without an image only shows a toast; the latest dialog is still the closed
		// help dialog, which proves no new dialog opened.
		assertEquals("No hay ayuda para este servicio", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void usRateDividesTheAmountAndTheDigitFieldIsOnlyForListedProducts() {
		openServices("usvendedor");
		AppHarness.click(root, R.id.DroidServP2Btn);
		next("5512345678", "5512345678", "100", "100");
		// At the 17.5 rate, 100 pesos give 5.71 (5.714 rounded), and the total of 13.71 carries a
		// commission of 8.
		assertEquals("5.71 13.71 ", text(R.id.DroidServSubTotalEtx) + text(R.id.DroidServTotalEtx));
		assertEquals(View.VISIBLE, root.findViewById(R.id.DroidServDVEtx).getVisibility());
		// Back returns to the capture step but keeps the typed fields, which the next call below
		// relies on.
		AppHarness.click(root, R.id.DroidServBckBtn);
		assertEquals(1, app.currentMode);
		assertEquals("Siguiente", app.servicesSendButton.getText().toString());
		select("CFE");
		// All nulls reuse the reference and amounts still typed; only the product changed, so the
		// subtotal stays 5.71 and the total becomes 10.71 with a commission of 5.
		next(null, null, null, null);
		assertEquals("5.71 10.71 ", text(R.id.DroidServSubTotalEtx) + text(R.id.DroidServTotalEtx));
		assertEquals(View.GONE, root.findViewById(R.id.DroidServDVEtx).getVisibility());
	}

	@Test
	public void nextChecksSupplierReferenceAmountThenTheConfirmationsInOrder() {
		openServices("vendedor");
		AppHarness.click(root, R.id.DroidServMoreBtn);
		// assertNext types all four fields, empty strings included, so every row starts from
		// exactly the values it lists.
		assertNext("Elija el servicio", "", "", "", "");
		select("CFE");
		assertNext("Capture la referencia", "", "12345", "10", "10");
		assertNext("Confirme la referencia", "12345", "", "10", "10");
		assertNext("Capture el monto", "12345", "99999", "", "10");
		// An empty amount confirmation is reported as a mismatch even while the references differ,
		// so that check comes before the references are compared.
		assertNext("Los montos no coinciden", "12345", "99999", "10", "");
		assertNext("Las referencias no coinciden", "12345", "99999", "10", "20");
		assertNext("Los montos no coinciden", "12345", "12345", "10", "20");
		assertEquals(1, app.currentMode);
		// Only the confirmation is retyped; the other fields keep the values of the row above, and
		// now all of them agree.
		next(null, null, null, "10");
		assertEquals(2, app.currentMode);
	}

	@Test
	public void aRefusedPaymentShowsItsCodeDescriptionAndChargesNothing() throws Exception {
		openServices("vendedor");
		AppHarness.click(root, R.id.DroidServP2Btn);
		next("5512345678", "5512345678", "250", "250");
		Dialog result = send();
		assertEquals("Transacción no realizada", text(result, R.id.TranResulTxt));
		// The error text shows after the error number in the result dialog and again as a toast;
		// the reference field is cleared and the balance stays at 10000.00.
		assertEquals("Error #10\nFalta el dígito verificador", text(result, R.id.TranResulFolio));
		assertEquals("Falta el dígito verificador", ShadowToast.getTextOfLatestToast());
		assertEquals("Cerrar", text(result, R.id.btnAction));
		assertEquals("", text(R.id.DroidServReferenceEtx));
		assertEquals("10000.00", srvBalance(1001));
	}

	private void openServices(String user) {
		AppHarness.device(true);
		// A fresh activity is started and logged in every time, so the screen is always reached
		// from the menu.
		app = AppHarness.login(AppHarness.start(), user, "1234");
		root = app.getWindow().getDecorView();
		AppHarness.click(root, R.id.DroidServBtn);
		assertEquals(View.VISIBLE, root.findViewById(R.id.DroidServFastServsRelativeL).getVisibility());
	}

	private void select(String product) {
		// getPosition gives -1 for a name that is not in the adapter.
		app.servicesProductSpinner.setSelection(((ArrayAdapter<String>) app.servicesProductSpinner.getAdapter()).getPosition(product));
		AppHarness.waitFor(() -> true);
	}

	private String text(int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Types the non-null entries, presses Next and waits for the exchange rate step. */
	private void next(String reference, String referenceConfirmation, String amount, String amountConfirmation) {
		String[] values = { reference, referenceConfirmation, amount, amountConfirmation };
		int[] ids = { R.id.DroidServReferenceEtx, R.id.DroidServReferenceCEtx, R.id.DroidServAmountEtx, R.id.DroidServAmountCEtx };
		// Null entries are skipped, so those fields keep whatever the previous step left in them.
		for (int i = 0; i < ids.length; i++) {
			if (values[i] != null) {
				AppHarness.type(root, ids[i], values[i]);
			}
		}
		AppHarness.click(root, R.id.DroidServSndBtn);
		// Returns once the step has changed or no progress dialog is showing, so both a priced
		// payment and a validation toast end the wait.
		AppHarness.waitFor(() -> app.currentMode != 1 || app.progressDialog == null || !app.progressDialog.isShowing());
	}

	private void assertNext(String message, String reference, String referenceConfirmation, String amount, String amountConfirmation) {
		ShadowToast.reset();
		next(reference, referenceConfirmation, amount, amountConfirmation);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** Presses Send and waits for the result dialog. */
	private Dialog send() {
		// The previous dialog is remembered so that it can't satisfy the wait.
		Dialog before = ShadowDialog.getLatestDialog();
		AppHarness.click(root, R.id.DroidServSndBtn);
		// Requiring TranResulFolio tells the result dialog apart from the progress dialog, which
		// the line below expects to be closed by then.
		AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.TranResulFolio) != null);
		assertFalse(app.progressDialog.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static void assertTicket(Dialog result, String folio, String... lines) {
		assertEquals("Pago exitoso", text(result, R.id.TranResulTxt));
		assertEquals(folio, text(result, R.id.TranResulFolio));
		// btnAction opens the ticket dialog, which then becomes the latest dialog.
		result.findViewById(R.id.btnAction).performClick();
		String ticket = text(ShadowDialog.getLatestDialog(), R.id.txtTicket);
		assertTrue(ticket, ticket.contains("Folio: " + folio.substring(6)));
		for (String line : lines) {
			assertTrue(ticket, ticket.contains(line));
		}
	}

	/** The parent client's SRV balance as the stand-in holds it. */
	private static String srvBalance(int client) throws Exception {
		// setDoOutput makes the connection send the JSON body as a POST; the balance sits in the
		// first Value of the first result.
		URL url = new URL(System.getProperty("talremex.url.wcf") + "getCurrentBalanceReport2");
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setDoOutput(true);
		// Brand SRV selects the services balance of the given parent client.
		c.getOutputStream().write(("{\"Parent_id\":" + client + ",\"Brand_Code\":\"SRV\"}").getBytes(StandardCharsets.UTF_8));
		JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		return answer.getJSONArray("getCurrentBalanceReport2Result").getJSONObject(0).getJSONArray("Value").getJSONObject(0)
				.getString("Balance_Current");
	}

	/** A touch event with one pointer (x0, y0) or two. */
	private static MotionEvent touch(int action, float... xy) {
		// Coordinates come in x, y pairs, so two floats make one pointer and four make two;
		// pointer ids follow that order.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
