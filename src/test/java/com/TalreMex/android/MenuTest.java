/*
 * Walks through the menu activity's navigation. Section and menu buttons swap the view flipper and
 * the main menu, the more-actions button opens a second bar, and the about dialog shows the
 * device's MAC and IMEI. Exit and the back key both ask for confirmation. Logging out must clear
 * NetworkUtils' static session and leave a login screen that reloads its configuration and can log
 * in again. A menu built with no session offers only the positive button, which finishes it.
 */
package com.TalreMex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About, menu and more-actions bars, exit and log out. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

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
	public void aboutMenusAndLogOutBackToALoginThatWorksAgain() {
		MainActivity main = AppHarness.start();
		Activities menu = AppHarness.login(main, "vendedor", "1234");
		View root = menu.getWindow().getDecorView();

		// a section shows the menu bar; its menu button brings the main menu back
		AppHarness.click(root, R.id.DroidTaeBtn);
		assertEquals(View.VISIBLE, menu.viewFlipper.getVisibility());
		AppHarness.click(root, R.id.DroidMenuBtn);
		assertEquals(View.VISIBLE, menu.menuView.getVisibility());
		assertEquals(View.GONE, menu.viewFlipper.getVisibility());

		// more actions shows the second bar, a touch elsewhere hides it
		AppHarness.click(root, R.id.DroidMoreActionsBtn);
		assertEquals(View.VISIBLE, menu.menuBar2.getVisibility());
		AppHarness.click(root, R.id.DroidReportBtn);
		assertEquals(View.GONE, menu.menuBar2.getVisibility());

		AppHarness.click(root, R.id.DroidMoreActionsBtn);
		AppHarness.click(root, R.id.DroidAboutBtn);
		String about = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
		assertTrue(about, about.contains(AppHarness.MAC));
		assertTrue(about, about.contains(AppHarness.IMEI));
		// The about text must end with the version, written after a colon.
		assertTrue(about, about.endsWith(":1.0"));

		// exit asks first: cancel keeps the session
		AppHarness.click(root, R.id.DroidMoreActionsBtn);
		AppHarness.click(root, R.id.DroidExitBtn);
		// resultDialog is the activity field that holds its confirm dialog; waiting for it to
		// close lets the click's work run before the session is checked.
		menu.resultDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHarness.waitFor(() -> !menu.resultDialog.isShowing());
		assertNotNull(NetworkUtils.labelResponse);

		// the back key asks too: yes clears the session and returns to the login screen
		menu.onBackPressed();
		menu.resultDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// isFinishing becoming true shows that the positive button ended the menu activity.
		AppHarness.waitFor(menu::isFinishing);
		assertNull(NetworkUtils.labelResponse);
		assertNull(NetworkUtils.applicativeConfigs);
		// Robolectric does not deliver results by itself, so the cancelled result is handed to the
		// login screen by hand, which starts the configuration reload checked below.
		shadowOf(main).receiveResult(new Intent(main, Activities.class), Activity.RESULT_CANCELED, null);
		// The reload is complete once the configuration is back and the progress dialog has
		// closed.
		AppHarness.waitFor(() -> NetworkUtils.applicativeConfigs != null && !main.progressDialog.isShowing());
		assertEquals("v1.0", main.titleView.getText().toString());
		Activities again = AppHarness.login(main, "vendedor", "1234");
		assertEquals(1001, NetworkUtils.labelResponse.clientId);
		assertNotNull(again.findViewById(R.id.DroidTaeBtn));
	}

	@Test
	public void withoutASessionOnlyLoggingOutIsOffered() {
		// Built without logging in, so NetworkUtils.labelResponse is still null from device().
		Activities menu = Robolectric.buildActivity(Activities.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("La sesi\u00f3n ha fallado...\n Debes entrar de nuevo", shadowOf(dialog).getMessage().toString());
		// The negative button is hidden, which leaves logging out as the only choice.
		assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHarness.waitFor(menu::isFinishing);
	}
}
