/*
 * Drives the reports panel through its sales, current balance, transactions, transfers and today's
 * reports. Each report is chosen with a period button, and two of them also need a choice in the
 * product-type dialog. shown reads what the report list displays by building each group's view,
 * and the views of open groups' children, from the adapter, while texts flattens the visible texts
 * of a view. One test replaces the service with a local HTTPS recorder to check the date range and
 * product type every request sends. The others check which columns and rows appear per product
 * type and screen size, and that a report the stopped service cannot answer gives a toast.
 */
package com.TalreMex.android;

import static com.TalreMex.android.AppHarness.click;
import static com.TalreMex.android.AppHarness.type;
import static com.TalreMex.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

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
	public void theFiveReportsListTheSaleAndBackClearsTheList() throws Exception {
		Activities a = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		View root = a.getWindow().getDecorView();
		click(root, R.id.DroidReportBtn);
		click(root, R.id.DroidReportSalesReport);
		click(root, R.id.DroidReportToday);
		assertEquals(List.of(), shown(a)); // nothing sold today yet
		click(root, R.id.DroidReportBckBtn);

		// a top-up of Telcel 50, through the TAE screen
		click(root, R.id.DroidTaeBtn);
		Spinner amount = root.findViewById(R.id.DroidTaeValuesSpn);
		// The amount spinner fills in the background; four entries means it has loaded, and
		// position 2 is the amount of 50 the comment above names.
		waitFor(() -> amount.getCount() == 4);
		amount.setSelection(2);
		type(root, R.id.DroidTaePhoneEtx, "5512345678");
		// The phone number goes into both the number field and its confirmation field.
		type(root, R.id.DroidTaePhoneCEtx, "5512345678");
		click(root, R.id.DroidTaeSndBtn);
		waitFor(() -> a.resultDialog != null && a.resultDialog.isShowing());
		// Cancelling the result dialog returns to the screen so the report buttons can be clicked
		// again.
		a.resultDialog.cancel();

		click(root, R.id.DroidReportBtn);
		click(root, R.id.DroidReportCurrentBalance);
		// Picks the current-balance row of the account for the sold brand, whose text must show
		// the balance after the sale and the nominal sale of 50.
		String telcel = shown(a).stream().filter(r -> r.startsWith("Abarrotes La Esperanza Telcel |")).findFirst().get();
		assertTrue(telcel, telcel.contains("| Saldo | 4,950 |") && telcel.contains("| Venta nominal | 50 |"));
		click(root, R.id.DroidReportBckBtn);

		click(root, R.id.DroidReportSalesReport);
		click(root, R.id.DroidReportToday);
		assertEquals(List.of("Cliente | Compañía | Monto", "Abarrotes La Esperanza | Telcel | 50"), shown(a));
		click(root, R.id.DroidReportBckBtn);

		click(root, R.id.DroidReportTransactionsReport);
		click(root, R.id.DroidReportToday);
		// Position 0 of the product-type spinner is Tiempo aire and position 1 is Pago de
		// servicios, as the third test checks.
		productType(a, 0).findViewById(R.id.DroidReportOkBtn).performClick();
		assertEquals(List.of("Vendedor | Teléfono | Marca | Importe", "Juan Pérez | 5512345678 | Telcel | 50"), shown(a));
		click(root, R.id.DroidReportBckBtn);

		click(root, R.id.DroidReportTransfersReport);
		click(root, R.id.DroidReportOneWeek);
		// A week reaches the transfer in the service's history; the brand gets a row of its own
		// above that brand's transfers.
		assertEquals(List.of("Cuenta padre | Vendedor | Monto", "Telcel", "Abarrotes La Esperanza Telcel | Tienda Norte | 200"),
				shown(a));
		click(root, R.id.DroidReportToday);
		assertEquals(List.of(), shown(a)); // no transfer today
		click(root, R.id.DroidReportBckBtn);

		click(root, R.id.DroidReportTodayReport);
		productType(a, 0).findViewById(R.id.DroidReportOkBtn).performClick();
		List<String> today = shown(a);
		assertEquals(1, today.size());
		// Today's report is a single group whose text holds the totals for the period's sales and
		// the remaining balance.
		assertTrue(today.get(0), today.get(0).startsWith("Abarrotes La Esperanza | CORTE DE TIEMPO AIRE")
				&& today.get(0).contains("Telcel: 1 venta $50.00") && today.get(0).contains("Saldo Telcel: $4,950.00"));

		click(root, R.id.DroidReportBckBtn);
		// Back empties the list and swaps the report panel for the report menu.
		assertEquals(0, a.reportList.getExpandableListAdapter().getGroupCount());
		assertEquals(View.VISIBLE, root.findViewById(R.id.DroidReportMenuLinearL).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.DroidReportPanelRelativeL).getVisibility());

		// a report the service does not answer is an error, not an empty list
		AppHarness.stopStandIn();
		click(root, R.id.DroidReportSalesReport);
		click(root, R.id.DroidReportToday);
		assertEquals(List.of(), shown(a));
		assertEquals("No se pudo generar el reporte", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void periodButtonsSendTheirDateRanges() throws Exception {
		Activities a = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		View root = a.getWindow().getDecorView();
		// the service, from here on, only records what the reports send
		AppHarness.stopStandIn();
		List<String> sent = new CopyOnWriteArrayList<>();
		// Listens on the port of the app's service URL, so the app's requests reach the recorder.
		HttpsServer recorder = HttpsServer.create(
				new InetSocketAddress("127.0.0.1", new URL(System.getProperty("talremex.url.wcf")).getPort()), 0);
		// served with the stand-in's key, which the app trusts
		KeyStore keys = KeyStore.getInstance("PKCS12");
		// The PKCS12 file named by javax.net.ssl.trustStore also holds the private key; the same
		// password opens both the file and the key.
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		// Null trust managers and a null random source take the JDK defaults; the server only
		// needs its key.
		tls.init(keyManagers.getKeyManagers(), null, null);
		recorder.setHttpsConfigurator(new HttpsConfigurator(tls));
		recorder.createContext("/", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				// Records the last path segment as the method name, followed by the body's
				// StartDate, EndDate and SPT_id; a missing field becomes empty text or 0.
				sent.add(exchange.getRequestURI().getPath().replaceAll(".*/", "") + " " + body.optString("StartDate")
						+ " " + body.optString("EndDate") + " " + body.optInt("SPT_id"));
			} catch (Exception e) {
				// A body that is not JSON is recorded as its exception text, so the list
				// comparison fails and shows it.
				sent.add(e.toString());
			}
			// The content length of 2 matches the two bytes of {}, an empty JSON object.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		recorder.start();
		try {
			click(root, R.id.DroidReportBtn);
			click(root, R.id.DroidReportSalesReport);
			for (int button : new int[] { R.id.DroidReportToday, R.id.DroidReportYesterday, R.id.DroidReportOneWeek,
					R.id.DroidReportOneMonth }) {
				click(root, button);
				// shown waits for each request to finish before the next click, which keeps the
				// recorded order.
				shown(a);
			}
			click(root, R.id.DroidReportBckBtn);
			click(root, R.id.DroidReportTransactionsReport);
			click(root, R.id.DroidReportOneWeek);
			// Position 1, the bill payment type, is expected to be sent as SPT_id 2.
			productType(a, 1).findViewById(R.id.DroidReportOkBtn).performClick();
			shown(a);
		} finally {
			// A delay of 0 stops the server at once; tearDown then finds no service process left
			// to stop.
			recorder.stop(0);
		}
		// Expected ranges: today alone, yesterday alone, seven days back through today, one
		// calendar month back through today; the sales report sends SPT_id 0.
		LocalDate today = LocalDate.now();
		assertEquals(List.of("getSalesReport " + today + " " + today + " 0",
				"getSalesReport " + today.minusDays(1) + " " + today.minusDays(1) + " 0",
				"getSalesReport " + today.minusDays(7) + " " + today + " 0",
				"getSalesReport " + today.minusMonths(1) + " " + today + " 0",
				"getTransactionsReport " + today.minusDays(7) + " " + today + " 2"), sent);
	}

	@Test
	public void productTypeDecidesWhatTransactionsAndTodaysReportShow() {
		Activities a = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		View root = a.getWindow().getDecorView();
		click(root, R.id.DroidReportBtn);
		click(root, R.id.DroidReportTransactionsReport);
		// the stand-in's history: yesterday a Telcel 100 top-up and a CFE 350 bill payment
		click(root, R.id.DroidReportYesterday);
		Dialog dialog = productType(a, 0);
		Spinner types = dialog.findViewById(R.id.DroidReportProductTSpn);
		// The product-type spinner offers the two types in this order.
		assertEquals(List.of("Tiempo aire", "Pago de servicios"), List.of(types.getItemAtPosition(0), types.getItemAtPosition(1)));
		// Cancel closes the dialog without asking for a report, so no progress dialog opens.
		dialog.findViewById(R.id.DroidReportCancelBtn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(a.progressDialog.isShowing()); // no report asked for

		click(root, R.id.DroidReportYesterday);
		productType(a, 1).findViewById(R.id.DroidReportOkBtn).performClick();
		assertEquals(List.of("Vendedor | Referencia | Producto | Importe", "Juan Pérez | 123456789012 | CFE | 350"), shown(a));
		click(root, R.id.DroidReportYesterday);
		productType(a, 0).findViewById(R.id.DroidReportOkBtn).performClick();
		assertEquals(List.of("Vendedor | Teléfono | Marca | Importe", "Juan Pérez | 5511223344 | Telcel | 100"), shown(a));
		click(root, R.id.DroidReportBckBtn);

		click(root, R.id.DroidReportTodayReport);
		productType(a, 1).findViewById(R.id.DroidReportOkBtn).performClick();
		String report = shown(a).get(0);
		// With no bill payments today the report says Sin ventas and shows only the bill payment
		// balance, without any brand rows.
		assertTrue(report, report.startsWith("Abarrotes La Esperanza | CORTE DE PAGO DE SERVICIOS")
				&& report.contains("Sin ventas") && report.contains("Saldo Pago de Servicios: $10,000.00")
				&& !report.contains("Telcel"));
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void aTallScreenShowsTheTransfersInAllColumns() {
		Activities a = AppHarness.login(AppHarness.start(), "vendedor", "1234");
		View root = a.getWindow().getDecorView();
		click(root, R.id.DroidReportBtn);
		click(root, R.id.DroidReportTransfersReport);
		click(root, R.id.DroidReportOneWeek);
		List<String> rows = shown(a);
		assertEquals("Cuenta padre | Vendedor | Fecha | Monto | Banco | Folio de depósito", rows.get(0));
		assertEquals("Telcel", rows.get(1)); // the brand's row
		// The row shows the date five days back at 09:30:00, followed by the amount and the
		// deposit folio.
		assertTrue(rows.get(2), rows.get(2).matches("Abarrotes La Esperanza Telcel \\| Tienda Norte \\| "
				+ LocalDate.now().minusDays(5) + " 09:30:00 \\| 200 \\| 100004"));
	}

	/** The product-type dialog that is showing, with the type at the given position chosen. */
	private static Dialog productType(Activities a, int position) {
		// Waits until some dialog is showing, then chooses the type; pendingIndex equals position
		// + 1 once the selection listener has run.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.DroidReportProductTSpn)).setSelection(position);
		waitFor(() -> a.pendingIndex == position + 1);
		return dialog;
	}

	/** What the report list shows once loaded: each group's texts, and its children's when open. */
	private static List<String> shown(Activities a) {
		waitFor(() -> !a.progressDialog.isShowing());
		// Views are built straight from the adapter rather than taken from the list, so rows off
		// screen are read too.
		ExpandableListAdapter list = a.reportList.getExpandableListAdapter();
		List<String> rows = new ArrayList<>();
		for (int g = 0; g < list.getGroupCount(); g++) {
			List<String> texts = new ArrayList<>();
			texts(list.getGroupView(g, false, null, a.reportList), texts);
			// Children are read only for expanded groups, as a user would see them.
			for (int c = 0; a.reportList.isGroupExpanded(g) && c < list.getChildrenCount(g); c++) {
				texts(list.getChildView(g, c, false, null, a.reportList), texts);
			}
			// A group's texts, followed by its children's texts, are joined with vertical bars
			// into one row string.
			rows.add(String.join(" | ", texts));
		}
		return rows;
	}

	private static void texts(View view, List<String> texts) {
		// Hidden views and empty texts are skipped, so blank cells add no separators.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			String text = ((TextView) view).getText().toString();
			if (!text.isEmpty()) {
				// Line breaks inside a text become bars, so a multi-line cell splits like separate
				// columns.
				texts.add(text.replace("\n", " | "));
			}
		} else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
