/*
 * Checks the login screen against the local service. A good login fills NetworkUtils' static
 * session and opens the menu with its labels and products. Empty fields and a refused password
 * keep the user on the login screen with a toast. An account with nothing to sell gets a menu with
 * no brand chosen, and only an account with credit or cash may log in to sell. setUp gives every
 * test a fresh service process and device state, and tearDown stops the process.
 */
package com.TalreMex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.TalreMex.android.enumerators.SubProductTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in and open the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		AppHarness.startStandIn();
		AppHarness.device(true);
		// start already waits for the login screen, so every test begins there.
		main = AppHarness.start();
	}

	@After
	public void tearDown() throws Exception {
		AppHarness.stopStandIn();
	}

	@Test
	public void goodLoginOpensTheLabelledMenuWithTheProducts() {
		Activities menu = AppHarness.login(main, "vendedor", "1234");
		// The client id and alias come from the labels response the service returned for this
		// user.
		assertEquals(1001, NetworkUtils.labelResponse.clientId);
		assertEquals("Abarrotes La Esperanza", NetworkUtils.labelResponse.clientAlias);
		assertFalse(NetworkUtils.productsDic.get(SubProductTypes.TAE.getValue()).isEmpty());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.DroidTaeBtn).getVisibility());
		assertTrue(menu.findViewById(R.id.DroidOServBtn).isEnabled());
		assertEquals("Tiempo aire", ((TextView) menu.findViewById(R.id.DroidTaeHeader)).getText().toString());
		assertEquals("Pago de servicios", ((TextView) menu.findViewById(R.id.DroidServHeader)).getText().toString());
		// the login fields are emptied and the credentials handed on to the menu
		assertEquals("", main.userField.getText().toString());
		assertEquals("vendedor", menu.userLogin);
		assertEquals("1234", menu.userPassword);
	}

	@Test
	public void emptyFieldsAreReportedUserFirst() {
		View root = main.getWindow().getDecorView();
		AppHarness.click(root, R.id.btnOk);
		assertEquals("El Nombre de Usuario es requerido", ShadowToast.getTextOfLatestToast());
		AppHarness.type(root, R.id.User, "vendedor");
		AppHarness.click(root, R.id.btnOk);
		assertEquals("La Contrase\u00f1a es requerida", ShadowToast.getTextOfLatestToast());
		// Running the looper once with a condition that is already true flushes any posted work;
		// loginTask still being null then shows that validation stopped before any request
		// started.
		AppHarness.waitFor(() -> true);
		assertNull(main.loginTask);
	}

	@Test
	public void refusedLoginShowsTheServiceErrorAndStaysOnTheLoginScreen() {
		View root = main.getWindow().getDecorView();
		AppHarness.type(root, R.id.User, "vendedor");
		AppHarness.type(root, R.id.Password, "0000");
		AppHarness.click(root, R.id.btnOk);
		// Waiting for the service's refusal text also waits for the login request to complete.
		AppHarness.waitFor(() -> "Usuario o contrase\u00f1a incorrectos".equals(ShadowToast.getTextOfLatestToast()));
		// No started activity means the menu was never opened.
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
		assertNotNull(main.findViewById(R.id.btnOk));
	}

	@Test
	public void anAccountWithNothingToSellOpensTheMenuWithNoBrandChosenAndNoServices() {
		Activities menu = AppHarness.login(main, "caja", "1234");
		View root = menu.getWindow().getDecorView();
		AppHarness.click(root, R.id.DroidTaeBtn);
		AppHarness.waitFor(() -> true);
		Spinner brands = menu.findViewById(R.id.DroidTaeProductsSpn);
		// A single entry at position 0 means no brand can be chosen for this account.
		assertEquals(1, brands.getCount());
		assertEquals(0, brands.getSelectedItemPosition());
		AppHarness.click(root, R.id.DroidMenuBtn);
		AppHarness.waitFor(() -> true);
		// Returning to the main menu leaves the selection at position 0.
		assertEquals(0, brands.getSelectedItemPosition());
		assertFalse(menu.servicesButton.isEnabled());
		// with no select-option label either, the services list is not even made
		AppHarness.dropLabel("M3r.Droid.SelectOption");
		// A new menu activity built without an intent reads the static session again, which now
		// lacks that label.
		Activities again = Robolectric.buildActivity(Activities.class).setup().get();
		assertFalse(again.servicesButton.isEnabled());
		// nor when the product list did not load at all
		NetworkUtils.productsDic = null;
		again = Robolectric.buildActivity(Activities.class).setup().get();
		// With productsDic null the transfer brand spinner is built empty, and the activity still
		// sets up.
		assertEquals(0, ((Spinner) again.findViewById(R.id.TransferPTspn)).getCount());
	}

	@Test
	public void onlyAnAccountWithCreditOrCashMaySell() {
		View root = main.getWindow().getDecorView();
		AppHarness.type(root, R.id.User, "consulta");
		AppHarness.type(root, R.id.Password, "1234");
		AppHarness.click(root, R.id.btnOk);
		// An account without selling permission is refused with a toast, and no activity is
		// started.
		AppHarness.waitFor(() -> "Su cuenta no tiene permiso para vender".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
		// cash without credit is enough
		AppHarness.login(main, "lupita", "1234");
		// The login went through if the session now holds that account's client id.
		assertEquals(1004, NetworkUtils.labelResponse.clientId);
	}
}
