/* Small working replacement for the crash SDK (see com.testin.agent.Agent): upload settings. */
package com.testin.agent.e;

import android.content.Context;

public class d {
	/** The upload's timeout, in milliseconds. */
	public static int f(Context context) {
		return 30000;
	}
}
