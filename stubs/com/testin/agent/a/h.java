/* Small working replacement for the crash SDK (see com.testin.agent.Agent): its state, set by init. */
package com.testin.agent.a;

import android.content.Context;

import com.testin.agent.Agent;

public class h {
	/** The settings. */
	public static Agent a;
	/** The app's context. */
	public static Context b;
}
