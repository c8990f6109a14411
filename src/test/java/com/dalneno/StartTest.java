/*
 * Holds the helpers the other tests share and checks the launch path. Calls are observed through
 * Robolectric's ShadowLog: logs collects the messages under a tag, and luaCalls and sdkCalls
 * narrow that to the Lua and SDK tags. startGame first resets the SdkHandler singleton's flags,
 * which outlive any one activity, then builds MelftdActivity through its whole start-up.
 */
package com.dalneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.testin.agent.a.CrashHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** What a stand-in logged under its tag, in order. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What reached Lua's G_FromJavaCall, in order, as "id|text". */
	static List<String> luaCalls() {
		List<String> calls = new ArrayList<>();
		for (String call : logs("Lua")) {
			// Example: the logged "G_FromJavaCall(7|text)" becomes "7|text". A message without
			// that wrapper is kept as it is.
			calls.add(call.replaceFirst("^G_FromJavaCall\\((.*)\\)$", "$1"));
		}
		return calls;
	}

	/** What the sign-in and billing SDK stand-in was asked, in order. */
	static List<String> sdkCalls() {
		return logs("UCGameSDK");
	}

	/** As in a new process: the SDK is not initialised and the client has not asked to log in yet. */
	private static void newProcess() {
		SdkHandler.sharedInstance().isSdkInit = false;
		SdkHandler.sharedInstance().isClientInit = false;
	}

	static MelftdActivity startGame() {
		newProcess();
		// setup() takes the activity through create, start, resume and visible, so onCreate's
		// wiring has run by the time it returns.
		return Robolectric.buildActivity(MelftdActivity.class).setup().get();
	}

	@Test
	public void launcherStartsTheGameWithItsPartsGoing() {
		newProcess();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("org.cocos2dx.DalneNo.uc", StartActivity.class.getName());
		StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(MelftdActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());

		MelftdActivity game = Robolectric.buildActivity(MelftdActivity.class, next).setup().get();
		// The game must now be what the engine and the SDK handler use. The speech recognizer must
		// report init code 0, and a CrashHandler must be the default uncaught handler.
		assertSame(game, Cocos2dxActivity.getContext());
		assertSame(game, SdkHandler.sharedInstance().getActivity());
		assertTrue(SdkHandler.sharedInstance().isSdkInit);
		assertEquals(Arrays.asList("SpeechRecognizer init() code = 0"), logs("VoicePack"));
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
	}

	@Test
	public void luaEntryRunsTheSdkCallAndToLuaCallReachesLua() {
		startGame();
		BaseSdk.LuaCallSdk(BaseSdk.FUNC_LOGOUT, "");
		assertTrue(sdkCalls().get(sdkCalls().size() - 1).startsWith("logout"));

		BaseSdk.ToLuaCall(7, "text");
		// The log is read without idling a looper, so the test expects ToLuaCall's message to be
		// logged before the call returns.
		assertEquals("7|text", luaCalls().get(luaCalls().size() - 1));
	}
}
