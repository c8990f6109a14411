/* Small working replacement for the crash SDK (see com.testin.agent.Agent): the network and the server. */
package com.testin.agent.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.testin.agent.a.h;

public class c {
	/** Whether the device has a connected network. */
	public static boolean a(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** The device's active network, or null when there is none. */
	static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	/** The crash server's address for a path. */
	public static String a(String path) {
		return h.a.getServerUrl() + path;
	}
}
