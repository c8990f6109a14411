/* Small working replacement for the crash SDK (see com.testin.agent.Agent): report texts and storage. */
package com.testin.agent.e;

import android.content.Context;

import com.testin.agent.c.m;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
	/** The upload text of a crash report ("submit"). */
	public static String a(com.testin.agent.b.a entity) {
		return text(entity, true);
	}

	/** The upload text of a caught exception's report ("exception"). */
	public static String b(com.testin.agent.b.a entity) {
		return text(entity, false);
	}

	private static String text(com.testin.agent.b.a entity, boolean withCrashType) {
		try {
			JSONObject json = new JSONObject().put("time", entity.time).put("stack", entity.message).put("ext", entity.ext);
			if (withCrashType) {
				json.put("crashType", entity.crashType);
			}
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stores the report on the device, to go along with a later upload. */
	public static void a(Context context, com.testin.agent.b.a entity) {
		m log = new m();
		if ("11".equals(entity.c())) {
			log.a("exception");
			log.b(b(entity));
		} else {
			log.a("submit");
			log.b(a(entity));
		}
		try {
			new com.testin.agent.b.c(context).a(log);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
