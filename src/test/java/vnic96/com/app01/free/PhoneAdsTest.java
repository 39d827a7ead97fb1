/*
 * Robolectric tests of main's effects away from the game board: a phone-state broadcast stops the
 * sound, a played game logs analytics calls in order, ads are requested through log lines under
 * AdViewWrapper, and _isconnected follows shadow telephony and Wi-Fi state. Each test starts a
 * fresh main through App and reads logs or shadows rather than the UI.
 */
package vnic96.com.app01.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vnic96.com.app01.free.App.*;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/** Phone state, analytics, ads and the connection check. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAdsTest {
	@Test
	public void aPhoneStateChangeStopsTheSound() throws Exception {
		main a = start().get();
		// Sound already plays after start, so seeing it stop proves the broadcast stopped it.
		assertTrue(player().isPlaying());
		a.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
		idle(0);
		assertFalse(player().isPlaying());
	}

	@Test
	public void theAnalyticsStandInGetsTheEventsOfAPlayedGame() throws Exception {
		ActivityController<main> c = start();
		tap(c.get()._imagelevel1);
		c.pause();
		c.resume();
		idle(0);
		// The expected order is start, the level-1 new-game event, pause and resume, each followed
		// by Dispatch, with Start after start and resume and Stop after pause.
		assertEquals(Arrays.asList(event("start"), "Dispatch", "Start", event("lev1-new"), "Dispatch", event("pause"), "Dispatch", "Stop",
				event("resume"), "Dispatch", "Start"), events());
	}

	@Test
	public void bothAdsAreAskedForAtStartAndAgainWhenOneFails() throws Exception {
		main a = start().get();
		assertSame(a._advview1.getObject(), a._paneladvertising1.getObject().getChildAt(0));
		assertSame(a._advview2.getObject(), a._paneladvertising2.getObject().getChildAt(0));
		// raiseEvent calls each failure sub directly, and each sub asks for its ad again, so every
		// request appears twice in order.
		a.activityBA.raiseEvent(a._advview1, "adv1_failedtoreceivead", "No fill");
		a.activityBA.raiseEvent(a._advview2, "adv2_failedtoreceivead", "No fill");
		String one = "LoadAd YOUR_ADMOB_AD_UNIT_ID_1 BANNER", two = "LoadAd YOUR_ADMOB_AD_UNIT_ID_2 IAB_MRECT";
		assertEquals(Arrays.asList(one, two, one, two), Arrays.asList(ShadowLog.getLogsForTag("AdViewWrapper").stream().map(i -> i.msg).toArray()));
	}

	@Test
	public void theConnectionCheckFollowsMobileDataAndWifi() throws Exception {
		main a = start().get();
		WifiManager wifi = (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		TelephonyManager phone = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDataState(TelephonyManager.DATA_DISCONNECTED);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setConnectionInfo(info);
		// Mobile data is off and the Wi-Fi info has no address set, so there is no connection.
		assertFalse(main._isconnected());
		shadowOf(phone).setDataState(TelephonyManager.DATA_CONNECTED);
		assertTrue(main._isconnected());
		shadowOf(phone).setDataState(TelephonyManager.DATA_DISCONNECTED);
		// Wi-Fi with an address set counts as connected even while mobile data is off.
		shadowOf(info).setInetAddress(InetAddress.getByName("192.0.2.7"));
		assertTrue(main._isconnected());
		shadowOf(wifi).setAccessWifiStatePermission(false);
		assertFalse(main._isconnected());
		// Without the Wi-Fi state permission the query throws SecurityException; _isconnected
		// stores it in processBA.lastException and answers false.
		assertTrue(main.processBA.lastException instanceof SecurityException);
	}
}
