/*
 * Collects crash data and posts it as JSON to the /cpi/crash endpoint, falling back to
 * com.testin.agent.e.a.a(context, entity) when upload is skipped, rejected or fails. One lazily
 * built instance keeps the default uncaught-exception handler present at construction.
 * uncaughtException calls record, which starts a worker thread and polls the volatile reported
 * flag that sendReport sets after an attempt. The crash is then passed on, either to testinHandler
 * after a two-second pause or to the saved default handler.
 */
package com.testin.agent.a;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Volatile because record polls it on the crashing thread while another thread writes it.
	 */
	volatile boolean reported = false;
	boolean sdkDisabled = false;
	private static CrashHandler instance;
	Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	public static TestinUncaughtExceptionHandler testinHandler = null;
	
	private CrashHandler(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	/**
	 * Not synchronized; only the first call's context is kept.
	 */
	public static CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}
	
	// Lets the reporting threads reach the private sendReport
	static void sendReport(CrashHandler handler, com.testin.agent.b.a entity) {
		handler.sendReport(entity);
	}
	
	private void sendReport(com.testin.agent.b.a entity) {
		com.testin.agent.c.m crashLog = new com.testin.agent.c.m();
		com.testin.agent.b.c storedLogs = new com.testin.agent.b.c(context);
		com.testin.agent.c.m storedLog = storedLogs.b();
		// If either check fails, no upload is tried; the fallback runs and reported is set.
		if(com.testin.agent.e.c.a(context) && (com.testin.agent.e.g.h() || !h.a.isReportOnlyWifi())) {
			// Code 10 builds a "submit" record and 11 an "exception" record.
			switch (Integer.valueOf(entity.c())) {
				case 10:
					crashLog.a("submit");
					crashLog.b(com.testin.agent.e.a.a(entity));
					break;
				case 11:
					crashLog.a("exception");
					crashLog.b(com.testin.agent.e.a.b(entity));
					break;
			}
			JSONArray jsonData = new JSONArray();
			jsonData.put(crashLog.a());
			// The stored log shares the batch, so one response decides both: en 0 calls
			// storedLogs.a(-1), any other value calls storedLogs.b(-1).
			if (storedLog != null) {
				jsonData.put(storedLog.a());
			}
			try {
				com.testin.agent.e.g.a((Long) null);
				int timeout = com.testin.agent.e.d.f(context);
				String response = k.a(com.testin.agent.e.c.a("/cpi/crash"), jsonData.toString(), "submore", timeout);
				if (!TextUtils.isEmpty(response)) {
					int ret = new JSONObject(response).getInt("en");
					switch (ret) {
					case 0:
						if (storedLog != null) {
							storedLogs.a(-1);
						}
						break;
					default: 
						com.testin.agent.e.a.a(context, entity);
						if (storedLog != null) {
							storedLogs.b(-1);
						}
						break;
					}
				}else {
					com.testin.agent.e.a.a(context, entity);
				}
			} catch (Exception e) {
				com.testin.agent.e.a.a(context, entity);
				reportException(e);
			} finally {
				// Set in finally so record's wait ends even when the upload throws.
				reported = true;
			}
		} else {
			com.testin.agent.e.a.a(context, entity);
			reported = true;
		}
	}
	
	public static void reportException(Exception e) {
		try {
			if(com.testin.agent.e.g.h() || !h.a.isReportOnlyWifi()) {
				JSONObject jsonData = new JSONObject();
				jsonData.put("et", com.testin.agent.e.g.a(e));
				String jstr = jsonData.toString();
				if(com.testin.agent.e.c.a(h.b)) {
					k.a(com.testin.agent.e.c.a("/cpi/crash"), jstr, "sdkcatch", 30000);
				}
			}
		}catch(Exception ex) { }
	}
	
	public void record(int crashType, String crashMsg, String extStr) {
		if(context == null) {
			Exception e = new Exception("mContext is null");
			reportException(e);
		}else {
			com.testin.agent.e.g.a((Long) null);
			new e(this, crashType,crashMsg,extStr).start();
			// Blocks the caller in 1 ms steps until sendReport finishes.
			while (!reported) {
				try {
					Thread.sleep(1);
				} catch (Exception e) {
					reportException(e);
				}
			}
		}
	}
	
	/**
	 * Unlike record, returns without waiting and honours sdkDisabled.
	 */
	public void recordInBackground(int crashType, String crashMsg, String extStr) {
		if(context != null && !sdkDisabled) {
			com.testin.agent.e.g.a((Long) null);
			new f(this, crashType,crashMsg,extStr).start();
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// A crash arriving after a finished report kills the process at once.
		if (reported) {
			Process.killProcess(Process.myPid());
		}else {
			String crashMsg = com.testin.agent.e.g.a(ex);
			record(0, crashMsg, "");
		}
		// testinHandler takes priority; the default handler runs only without it.
		if (testinHandler != null) {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
				reportException(e);
			}
			testinHandler.testinUncaughtException();
		} else if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
