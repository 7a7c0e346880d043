/*
 * Sets up everything the Robolectric tests need around the app. startStandIn launches the Python
 * service from stubs/ on the port of the talremex.url.wcf property. device fakes the Wi-Fi
 * network, MAC, IP and IMEI and clears NetworkUtils' static session, while start, login, type and
 * click drive the screens. waitFor ties these together: it keeps idling the main looper so results
 * from the app's background work are delivered, until a condition holds. Tests call startStandIn
 * and device before start, and stopStandIn at the end, because the process is held in a single
 * static field.
 */
package com.TalreMex.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: the device a user holds (network, MAC, IMEI), the stand-in web service from stubs/,
 * and the app driven from its start as a user would.
 */
final class AppHarness {
	static final String MAC = "02:11:22:33:44:55";
	static final String IMEI = "356938035643809";
	static final String IP = "192.168.1.50";
	/**
	 * The single running service process; startStandIn replaces it and stopStandIn clears it, so
	 * at most one runs at a time.
	 */
	private static Process standIn;

	private AppHarness() {
	}

	/** Starts a fresh stand-in (fresh data) on the port the app is pointed at. */
	static void startStandIn() throws Exception {
		// Stopping any earlier process first frees the port and gives every test fresh service
		// data.
		stopStandIn();
		// Only the port is taken from the URL, and the process is then reached on the local host;
		// a URL without an explicit port yields -1.
		int port = new URL(System.getProperty("talremex.url.wcf")).getPort();
		standIn = new ProcessBuilder("python3", "stubs/wsmobile_standin.py", "--port", String.valueOf(port))
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Polls up to 100 times with 100 ms pauses, about ten seconds in total, until a TCP
		// connection succeeds and so shows that the process is listening.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the stand-in did not start");
	}

	static void stopStandIn() throws InterruptedException {
		if (standIn != null) {
			standIn.destroy();
			standIn.waitFor();
			standIn = null;
		}
	}

	/** The device's state: a Wi-Fi network (or none), its MAC, address and IMEI; the session left empty. */
	static void device(boolean network) {
		Application app = RuntimeEnvironment.getApplication();
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(network ? wifi : null);
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress(MAC);
		shadowOf(wifiInfo).setInetAddress(InetAddresses.parseNumericAddress(IP));
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		// The permission is granted both to the app and in the TelephonyManager shadow, so reading
		// the device ID is not refused.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(true);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		// Clearing the static session fields makes every test start logged out, whatever state an
		// earlier test left behind.
		NetworkUtils.labelResponse = null;
		NetworkUtils.applicativeConfigs = null;
		NetworkUtils.productsDic = null;
	}

	/** Runs the main looper, letting the app's background tasks finish, until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		// Gives up after 20 seconds with an AssertionError, so a stuck test fails instead of
		// hanging.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling runs every task already posted to the main looper, which is where results
			// from the app's background work arrive.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			try {
				// The short sleep gives background threads time to post their results before the
				// next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Launches the app and waits for the login screen. */
	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The login screen counts as ready once its OK button exists.
		waitFor(() -> main.findViewById(R.id.btnOk) != null);
		return main;
	}

	/** The session as a service without the label would give it. */
	static void dropLabel(String name) {
		// Replaces the label list with a filtered copy; NetworkUtils.labelResponse must already be
		// set, so this only works after a login.
		NetworkUtils.labelResponse.labels = NetworkUtils.labelResponse.labels.stream()
				.filter(label -> !label.getLabelName().equals(name)).collect(Collectors.toList());
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	/** Logs in from the login screen and opens the menu activity that the app starts. */
	static Activities login(MainActivity main, String user, String password) {
		View root = main.getWindow().getDecorView();
		type(root, R.id.User, user);
		type(root, R.id.Password, password);
		click(root, R.id.btnOk);
		// Robolectric records an activity started for result instead of launching it, so the
		// intent is taken from the shadow and the menu activity is built by hand.
		waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(Activities.class, intent).setup().get();
	}
}
