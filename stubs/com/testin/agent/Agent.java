/*
 * Small working replacement for the crash SDK that CrashHandler belongs to: its settings and its init.
 * The classes of com.testin.agent and its lettered packages in stubs/ are written from CrashHandler's
 * calls: reports go to the crash server at the settings' address, or are stored on the device.
 */
package com.testin.agent;

import android.content.Context;

import com.testin.agent.a.CrashHandler;
import com.testin.agent.a.h;

public class Agent {
	private final String serverUrl;
	private final boolean reportOnlyWifi;

	public Agent(String serverUrl, boolean reportOnlyWifi) {
		this.serverUrl = serverUrl;
		this.reportOnlyWifi = reportOnlyWifi;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public boolean isReportOnlyWifi() {
		return reportOnlyWifi;
	}

	/** Sets the SDK up, and makes CrashHandler the default handler of uncaught exceptions. */
	public static void init(Context context, String serverUrl, boolean reportOnlyWifi) {
		h.a = new Agent(serverUrl, reportOnlyWifi);
		h.b = context.getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(context));
	}
}
