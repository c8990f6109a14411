/*
 * Exercises the SDK handler through BaseSdk.LuaCallSdk. What reached Lua and what the SDK was
 * asked are read from the logs that StartTest collects. Each test starts a fresh game with both
 * init flags cleared, so login, pay and exit run against a newly initialised SDK.
 */
package com.dalneno;

import static com.dalneno.StartTest.luaCalls;
import static com.dalneno.StartTest.sdkCalls;
import static com.dalneno.StartTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import shadows.NoExit;

@RunWith(RobolectricTestRunner.class)
public class SdkHandlerTest {
	/**
	 * Builds the text Lua receives after id 4 from the SDK's current session id. It must be read
	 * after each login, because relogin changes the id.
	 */
	private static String loggedIn() {
		return "{\"sessionid\":\"" + UCGameSDK.defaultSDK().getSid() + "\"}";
	}

	@Test
	public void loginAndReloginTellLuaTheSession() {
		startGame();
		BaseSdk.LuaCallSdk(BaseSdk.FUNC_LOGIN, "");
		shadowOf(Looper.getMainLooper()).idle();
		String first = loggedIn();
		// A successful login is expected to send id 6 with empty text, then id 4 with the session
		// JSON.
		assertEquals(Arrays.asList("6|", "4|" + first), luaCalls());
		assertTrue(sdkCalls().contains("createFloatButton"));
		// The float button is expected at x 0, y 240, and visible.
		assertTrue(sdkCalls().contains("showFloatButton 0.0,240.0 visible=true"));

		BaseSdk.LuaCallSdk(BaseSdk.FUNC_RELOGIN, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(first, loggedIn());
		assertEquals(Arrays.asList("6|", "4|" + first, "6|", "4|" + loggedIn()), luaCalls());
	}

	@Test
	public void loginAskedBeforeTheSdkIsReadyGoesOnWhenItIs() {
		startGame();
		// With isSdkInit false the login must wait, so nothing reaches Lua. Once FUNC_INIT has
		// initialised the SDK, the waiting login carries on.
		SdkHandler.sharedInstance().isSdkInit = false;
		BaseSdk.LuaCallSdk(BaseSdk.FUNC_LOGIN, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(luaCalls().isEmpty());

		BaseSdk.LuaCallSdk(BaseSdk.FUNC_INIT, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("6|", "4|" + loggedIn()), luaCalls());
	}

	@Test
	public void payCarriesTheRoleAndAmountAndIsAnsweredUnpaid() {
		startGame();
		String json = "{\"Role_Id\":\"77\",\"Role_Name\":\"Hero\",\"Role_Grade\":\"12\",\"Payamount\":\"6\"}";
		BaseSdk.LuaCallSdk(BaseSdk.FUNC_PAY, json);
		String pay = sdkCalls().get(sdkCalls().size() - 1);
		// The amount string 6 becomes the float 6.0. transactionNumCP is digits ending with the
		// role id 77, and notifyUrl is empty. customInfo is the whole request, wrapped in \Q and
		// \E so that its braces and quotes match literally.
		assertTrue(pay, pay.matches("pay roleId=77 roleName=Hero grade=12 amount=6\\.0 transactionNumCP=\\d+77 notifyUrl= customInfo=\\Q" + json + "\\E"));

		int calls = sdkCalls().size();
		// Truncated JSON, and JSON without the name, grade and amount, must both be dropped
		// without any SDK call.
		BaseSdk.LuaCallSdk(BaseSdk.FUNC_PAY, "{\"Role_Id\":\"77\"");
		BaseSdk.LuaCallSdk(BaseSdk.FUNC_PAY, "{\"Role_Id\":\"77\"}");
		assertEquals(calls, sdkCalls().size());
	}

	@Test
	public void roleDataIsSubmitted() {
		startGame();
		BaseSdk.LuaCallSdk(BaseSdk.FUNC_1,
				"{\"Role_Id\":\"77\",\"Role_Name\":\"Hero\",\"Role_Grade\":\"12\",\"serverid\":\"3\",\"ServerName\":\"East\"}");
		// Role_Grade becomes roleLevel, and serverid and ServerName become zoneId and zoneName,
		// under loginGameRole.
		assertEquals("submitExtendData loginGameRole {\"roleId\":\"77\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"East\"}",
				sdkCalls().get(sdkCalls().size() - 1));
	}

	@Test
	public void backKeyAsksToExitAndOnlyExitEndsTheGame() {
		MelftdActivity game = startGame();
		SecurityManager before = System.getSecurityManager();
		// NoExit makes System.exit throw, so the exit can be observed. The finally restores the
		// previous security manager for later tests.
		System.setSecurityManager(new NoExit());
		try {
			game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			// The negative button must leave both the float button and the activity alone.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(sdkCalls().contains("destoryFloatButton"));
			assertFalse(game.isFinishing());

			game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			try {
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				// Reached only if no SecurityException came out of the click or the looper, which
				// means exit was never called.
				throw new AssertionError("exit did not end the game");
			} catch (SecurityException exited) {
				// The exit status must be 0, and the float button must be destroyed before the
				// exit.
				assertEquals("exit 0", exited.getMessage());
			}
			assertTrue(sdkCalls().contains("destoryFloatButton"));
		} finally {
			System.setSecurityManager(before);
		}
	}
}
