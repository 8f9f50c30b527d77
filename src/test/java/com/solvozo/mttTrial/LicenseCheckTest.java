/*
 * Robolectric tests that launch the LicenseCheck entry activity against a local TrialServer, which
 * answers at the TrialCheckURL resource. They then check the stamp the server received, the toast,
 * the dialog and any started intent. Each test except the unreachable case starts the server
 * before launching. launch() then waits for the check's toast, and click() presses a button on the
 * latest dialog. The @After hook stops the server so the next test can bind the same port again.
 */
package com.solvozo.mttTrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import trialserver.TrialServer;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {
	/**
	 * Robolectric's application context supplies both the string resources and the telephony
	 * service.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private TrialServer server;

	@After
	public void stopServer() {
		// Stays null in the unreachable-server test, which never starts a server.
		if (server != null) {
			server.stop();
		}
	}

	private void startServer() throws Exception {
		// Binding to the host, port and path taken from the app's own URL resource makes the
		// activity's request reach this server.
		server = TrialServer.start(new URL(context.getString(R.string.TrialCheckURL)));
	}

	/** Launches the app as its manifest does and waits for the trial check's answer. */
	private LicenseCheck launch() throws Exception {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Confirms that the manifest's launcher is LicenseCheck, so the tests exercise the real
		// entry point.
		assertEquals(LicenseCheck.class.getName(), launcher.getComponent().getClassName());
		LicenseCheck activity = Robolectric.buildActivity(LicenseCheck.class, launcher).setup().get();
		// The answer arrives off the main thread, so the loop idles the main looper until a toast
		// appears or 30 seconds pass; on timeout it returns anyway.
		long deadline = System.currentTimeMillis() + 30000;
		while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return activity;
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private void click(int button) {
		// Idling afterwards runs the work that the click posted to the main looper.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void refusedTrialSendsStampAndShowsExpiredDialog() throws Exception {
		shadowOf(telephony()).setDeviceId("356938035643809");
		startServer();
		launch();
		// lastStamp holds the raw body of the last request, which is parsed back into the stamp
		// type.
		TrialTimeStamp stamp = new Gson().fromJson(server.lastStamp, TrialTimeStamp.class);
		assertEquals("356938035643809", stamp.deviceid);
		assertEquals("mytriptracker", stamp.program);
		assertEquals("FAILED", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Trial Now Expired", shadowOf(dialog).getTitle());
		assertEquals("The trial period has expired. Please purchase it from Android Market",
				shadowOf(dialog).getMessage());
	}

	@Test
	public void stampCarriesLine1NumberWithoutDeviceId() throws Exception {
		// With only the line-1 number set, the assertion shows that the stamp's deviceid falls
		// back to it.
		shadowOf(telephony()).setLine1Number("5551234567");
		startServer();
		launch();
		assertEquals("5551234567", new Gson().fromJson(server.lastStamp, TrialTimeStamp.class).deviceid);
	}

	@Test
	public void buyAppOpensMarketPageAndFinishes() throws Exception {
		startServer();
		LicenseCheck activity = launch();
		click(AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("http://market.android.com/details?id=com.example.mttpro", market.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitFinishes() throws Exception {
		startServer();
		LicenseCheck activity = launch();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreachableServerStartsMainScreen() throws Exception {
		// No server is started, so the connection fails and the activity takes the unverified
		// path.
		LicenseCheck activity = launch();
		assertEquals("Can't verify Status", ShadowToast.getTextOfLatestToast());
		assertEquals(PSActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
