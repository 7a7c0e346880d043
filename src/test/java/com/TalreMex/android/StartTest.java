/*
 * Starts MainActivity under Robolectric and checks two paths. Either it loads its configuration
 * from the local server and shows the login screen with the version, or it reports a connection
 * error and finishes once five seconds have passed. connectionError returns the message of the
 * latest showing alert and null otherwise, so it also serves as a waitFor condition.
 */
package com.TalreMex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Start and load the configuration. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() throws Exception {
		AppHarness.stopStandIn();
	}

	@Test
	public void loadsTheConfigurationAndShowsTheLoginScreenWithTheVersion() throws Exception {
		AppHarness.startStandIn();
		AppHarness.device(true);
		MainActivity main = AppHarness.start();
		assertEquals("v1.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
		// The loaded brand codes end up in main.message as one comma-separated string.
		assertEquals("TEL,MOV,SRV", main.message);
		assertFalse(main.progressDialog.isShowing());
	}

	@Test
	public void withoutAnAnswerShowsTheConnectionErrorThenEnds() {
		// No server is started here, so the request goes unanswered and the error only appears
		// after waiting.
		AppHarness.device(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppHarness.waitFor(() -> connectionError() != null);
		// btnOk is absent, so the login screen never appeared.
		assertNull(main.findViewById(R.id.btnOk));
		assertTrue(connectionError().endsWith("TalreMex v1.0"));
		// The activity finishes only after five seconds have run on the main looper.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(main.isFinishing());
	}

	@Test
	public void withoutNetworkShowsTheConnectionErrorThenEnds() {
		AppHarness.device(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(connectionError().endsWith("TalreMex v1.0"));
		// Without network the error appears at once, yet the activity keeps running until the same
		// delay has passed.
		assertFalse(main.isFinishing());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(main.isFinishing());
	}

	private static String connectionError() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing() || shadowOf(dialog).getMessage() == null) {
			return null;
		}
		String message = shadowOf(dialog).getMessage().toString();
		// Only the start of the message is compared, and it stops before the accented letter; the
		// version sits at its end.
		return message.startsWith("No se pudo establecer la conexi") ? message : null;
	}
}
