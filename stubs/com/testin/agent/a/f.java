/*
 * Small working replacement for the crash SDK (see com.testin.agent.Agent): the thread that
 * recordInBackground() starts. It builds a caught exception's report (type "11") and sends it.
 */
package com.testin.agent.a;

class f extends e {
	f(CrashHandler handler, int crashType, String crashMsg, String extStr) {
		super(handler, "11", crashType, crashMsg, extStr);
	}
}
