/*
 * Checks the crash handler that Agent.init installs. Crashes and caught exceptions are posted to a
 * local CrashServer. Reports that cannot be sent are kept and go out with the next upload. An
 * uncaught crash is then passed on to the handler that was the default before. Uploads are read
 * from server.received as text: upload(i) requires the "type=submore " prefix and parses the rest
 * as a JSON array of logs, each holding a type and a data string that is itself JSON.
 */
package com.testin.agent.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalneno.MelftdActivity;
import com.testin.agent.Agent;
import com.testin.agent.b.c;

import crashserver.CrashServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	private final List<Throwable> handedOn = new ArrayList<>();
	private Thread.UncaughtExceptionHandler before;
	private CrashServer server;
	private MelftdActivity game;
	private CrashHandler handler;

	@Before
	public void startWithACrashServer() throws Exception {
		before = Thread.getDefaultUncaughtExceptionHandler();
		// This default records each crash in handedOn instead of ending the test run.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		// A new process: the handler is made at start, after the default it hands crashes on to.
		Field instance = CrashHandler.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing instance makes the next Agent.init build a new handler, which captures the
		// default just set.
		instance.set(null, null);
		server = new CrashServer(0);
		game = Robolectric.buildActivity(MelftdActivity.class).setup().get();
		// The activity's own Agent.init used the resource URL. This call points uploads at the
		// local server, again with false as the third argument.
		Agent.init(game, server.url(), false);
		handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
	}

	@After
	public void stop() {
		server.stop();
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	private JSONArray upload(int i) throws Exception {
		String request = server.received.get(i);
		assertTrue(request, request.startsWith("type=submore "));
		return new JSONArray(request.substring("type=submore ".length()));
	}

	private void setNetwork(NetworkInfo info) {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setActiveNetworkInfo(info);
	}

	@Test
	public void uncaughtExceptionIsUploadedThenHandedOn() throws Exception {
		RuntimeException crash = new RuntimeException("boom");
		// Called directly, so the test thread does not die. received is read at once, so the
		// report must be posted before the handler returns.
		handler.uncaughtException(Thread.currentThread(), crash);
		JSONObject log = upload(0).getJSONObject(0);
		assertEquals("submit", log.getString("type"));
		JSONObject report = new JSONObject(log.getString("data"));
		assertEquals(0, report.getInt("crashType"));
		assertTrue(report.getString("stack").startsWith("java.lang.RuntimeException: boom"));
		// The same exception object must reach the earlier default exactly once.
		assertEquals(1, handedOn.size());
		assertSame(crash, handedOn.get(0));
		assertNull(new c(game).b());
	}

	@Test
	public void reportIsStoredWhenItCannotBeUploaded() throws Exception {
		// A refused request is still recorded in server.received, so it is the one request counted
		// at the end.
		server.refusing = true;
		handler.record(0, "refused", "");
		server.refusing = false;

		setNetwork(null);
		handler.reported = false;
		handler.record(0, "no network", "");

		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		// With true as the third argument and only a mobile network active, this report is
		// expected not to reach the server.
		Agent.init(game, server.url(), true);
		handler.reported = false;
		handler.record(0, "off wifi", "");

		// The server is stopped before init points at its URL again, so this upload fails to
		// connect.
		server.stop();
		Agent.init(game, server.url(), false);
		handler.reported = false;
		handler.record(0, "server down", "");

		assertEquals(1, server.received.size());
		List<String> stored = new ArrayList<>();
		c storage = new c(game);
		for (com.testin.agent.c.m log = storage.b(); log != null; log = storage.b()) {
			stored.add(new JSONObject(log.a().getString("data")).getString("stack"));
			storage.a(-1);
		}
		// Sorted, because the test checks only which reports were kept, not their order.
		Collections.sort(stored);
		assertEquals(Arrays.asList("no network", "off wifi", "refused", "server down"), stored);
	}

	@Test
	public void storedReportGoesAlongWithTheNextUploadAndIsDroppedOnceAccepted() throws Exception {
		server.refusing = true;
		handler.record(0, "first", "");
		assertNotNull(new c(game).b());

		server.refusing = false;
		handler.reported = false;
		handler.record(0, "second", "");
		// The refused first request is received entry 0, so this upload is entry 1. It carries the
		// new log first and the kept one after it.
		JSONArray second = upload(1);
		assertEquals(2, second.length());
		assertEquals("second", new JSONObject(second.getJSONObject(0).getString("data")).getString("stack"));
		assertEquals("first", new JSONObject(second.getJSONObject(1).getString("data")).getString("stack"));
		assertNull(new c(game).b());
	}

	@Test
	public void caughtExceptionIsSentInTheBackground() throws Exception {
		handler.recordInBackground(1, "caught", "ext");
		// Polls up to 500 times at 10 ms, about five seconds, for the background upload.
		for (int i = 0; i < 500 && server.received.isEmpty(); i++) {
			Thread.sleep(10);
		}
		JSONObject log = upload(0).getJSONObject(0);
		assertEquals("exception", log.getString("type"));
		assertEquals("caught", new JSONObject(log.getString("data")).getString("stack"));
	}

	@Test
	public void reportExceptionPostsTheSdksOwnError() throws Exception {
		// Posted at once, with its own type=sdkcatch prefix and the exception's text under "et".
		CrashHandler.reportException(new IllegalStateException("sdk"));
		String request = server.received.get(0);
		assertTrue(request, request.startsWith("type=sdkcatch {\"et\":\"java.lang.IllegalStateException: sdk"));
	}
}
