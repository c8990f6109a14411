/* Small working replacement for the crash SDK (see com.testin.agent.Agent): Wi-Fi, stack traces, time. */
package com.testin.agent.e;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.testin.agent.a.h;

import java.io.PrintWriter;
import java.io.StringWriter;

public class g {
	/** The time of the last record, which the next report carries. */
	public static long time = 0;

	/** Whether the device is on Wi-Fi. */
	public static boolean h() {
		NetworkInfo info = c.activeNetwork(h.b);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** The stack trace text of a throwable. */
	public static String a(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/** Marks the time of a record: the given one, or now when it is null. */
	public static long a(Long recordTime) {
		time = recordTime != null ? recordTime : System.currentTimeMillis();
		return time;
	}
}
