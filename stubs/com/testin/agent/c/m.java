/* Small working replacement for the crash SDK (see com.testin.agent.Agent): a log of an upload. */
package com.testin.agent.c;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
	private String type;
	private String data;

	public void a(String type) {
		this.type = type;
	}

	public void b(String data) {
		this.data = data;
	}

	/** The log as it goes in the upload. */
	public JSONObject a() {
		try {
			return new JSONObject().put("type", type).put("data", data);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
