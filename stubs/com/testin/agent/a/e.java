/*
 * Small working replacement for the crash SDK (see com.testin.agent.Agent): the thread that record()
 * starts. It builds a crash report (type "10") and sends it.
 */
package com.testin.agent.a;

class e extends Thread {
	private final CrashHandler handler;
	private final String type;
	private final int crashType;
	private final String crashMsg;
	private final String extStr;
	private final long time = com.testin.agent.e.g.time;

	e(CrashHandler handler, int crashType, String crashMsg, String extStr) {
		this(handler, "10", crashType, crashMsg, extStr);
	}

	e(CrashHandler handler, String type, int crashType, String crashMsg, String extStr) {
		this.handler = handler;
		this.type = type;
		this.crashType = crashType;
		this.crashMsg = crashMsg;
		this.extStr = extStr;
	}

	@Override
	public void run() {
		CrashHandler.sendReport(handler, new com.testin.agent.b.a(type, crashType, crashMsg, extStr, time));
	}
}
