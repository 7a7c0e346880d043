/*
 * Runs as a single test that starts the service, launches the app on a connected device and prints
 * what the reached screen shows: first the activity name, then every visible text view, then any
 * dialog still showing and finally the latest toast. When -Duser is given it logs in first, using
 * -Dpassword or an empty password, and prints the menu activity instead.
 */
package com.TalreMex.android;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * README's start command: starts the stand-in, launches the app on a device with a network, MAC and
 * IMEI, and prints the texts of the screen it reaches (-Duser and -Dpassword log in too).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppHarness.startStandIn();
		try {
			AppHarness.device(true);
			MainActivity main = AppHarness.start();
			Activity shown = main;
			String user = System.getProperty("user");
			if (user != null) {
				shown = AppHarness.login(main, user, System.getProperty("password", ""));
			}
			System.out.println("== " + shown.getClass().getSimpleName());
			print(shown.getWindow().getDecorView());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("== dialog");
				print(dialog.getWindow().getDecorView());
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("== message: " + ShadowToast.getTextOfLatestToast());
			}
		} finally {
			AppHarness.stopStandIn();
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty text view prints its hint in brackets instead, so blank input fields still
			// appear in the output.
			String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
			System.out.println(view.getClass().getSimpleName() + ": " + shown);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
