package com.TalreMex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: start and load the configuration. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() throws Exception {
		AppHarness.stopStandIn();
	}

	@Test
	public void withoutNetworkShowsTheConnectionErrorAndEnds() {
		AppHarness.device(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == dialog);
		assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains("No se pudo establecer la conexi"));
		assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().endsWith("TalreMex v1.0"));
	}
}
