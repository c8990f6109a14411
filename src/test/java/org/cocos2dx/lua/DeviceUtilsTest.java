/*
 * Checks DeviceUtils' static device queries, with device state set through Robolectric shadows.
 * Each test first builds and starts MelftdActivity, so the queries run inside a started game.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dalneno.MelftdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
	private MelftdActivity game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(MelftdActivity.class).setup().get();
	}

	@Test
	public void deviceFacts() {
		assertEquals(Build.MODEL, DeviceUtils.getModel());
		// 35 is the API level the run is expected to simulate, and 1.0 is the package's version
		// name.
		assertEquals(35, DeviceUtils.getSdkVersion());
		assertEquals(Build.VERSION.RELEASE, DeviceUtils.getOsVersion());
		assertEquals("1.0", DeviceUtils.getPackageVersionName());
	}

	@Test
	public void phoneNumberAndDeviceIdComeFromTheTelephonyManager() {
		// The phone-state permission is granted first, as both telephony reads are expected to
		// need it.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setLine1Number("5550100");
		shadowOf(telephony).setDeviceId("358240051111110");
		assertEquals("5550100", DeviceUtils.getPhoneNumber());
		assertEquals("358240051111110", DeviceUtils.getDeviceId());
	}

	@Test
	public void wifiConnectedFollowsTheWifiNetwork() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		// A connected Wi-Fi network counts. One that is available but scanning, or one that is
		// disconnected, does not.
		assertTrue(DeviceUtils.isWifiConnected());
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.SCANNING, ConnectivityManager.TYPE_WIFI, 0, true, false));
		assertFalse(DeviceUtils.isWifiConnected());
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, false));
		assertFalse(DeviceUtils.isWifiConnected());
	}

	@Test
	public void wifiSettingWindowOpensTheSettings() {
		DeviceUtils.openWifiSettingWin();
		// The general Settings action is expected, and the shadow application records the activity
		// start.
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(game.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void pingAnswersForLoopbackOnly() {
		// Loopback must answer, and an empty host must give false.
		assertTrue(DeviceUtils.pingNetForCheck("127.0.0.1"));
		assertFalse(DeviceUtils.pingNetForCheck(""));
	}
}
