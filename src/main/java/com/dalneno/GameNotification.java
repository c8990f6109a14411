/*
 * Turns a JSON request into an alarm that later broadcasts the ticker, title and content to a
 * receiver class. The time is converted from seconds to milliseconds, so 2000000000 becomes
 * 2000000000000. A missing key or malformed JSON throws JSONException, which is only printed, and
 * then no alarm is scheduled.
 */
package com.dalneno;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/** Local notifications that the game schedules. */
public class GameNotification {
	/**
	 * Schedules a broadcast to receiverClass at the time strJson names: {"ticker", "title", "content",
	 * "time"}, the time in seconds since the epoch.
	 */
	public static void SetNotification(Class<?> receiverClass, String strJson) {
		try {
			JSONObject jobj = new JSONObject(strJson);
			Context context = Cocos2dxActivity.getContext();
			Intent intent = new Intent(context, receiverClass);
			intent.putExtra("ticker", jobj.getString("ticker"));
			intent.putExtra("title", jobj.getString("title"));
			intent.putExtra("content", jobj.getString("content"));
			// Request code 0 and the same receiver give the same PendingIntent each time.
			// FLAG_UPDATE_CURRENT therefore refreshes its extras, and set replaces any earlier
			// alarm.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, jobj.getLong("time") * 1000, pendingIntent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
