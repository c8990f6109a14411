/* Small working replacement for the crash SDK (see com.testin.agent.Agent): a report. */
package com.testin.agent.b;

public class a {
	private final String type;
	public final int crashType;
	public final String message;
	public final String ext;
	public final long time;

	public a(String type, int crashType, String message, String ext, long time) {
		this.type = type;
		this.crashType = crashType;
		this.message = message;
		this.ext = ext;
		this.time = time;
	}

	/** The report's type: "10" a crash, "11" a caught exception. */
	public String c() {
		return type;
	}
}
