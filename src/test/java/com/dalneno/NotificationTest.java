/*
 * Follows a notification from Lua's request, through the alarm, to the posted notification, using
 * Robolectric's shadow alarm and notification managers. FUNC_5 is expected to schedule the alarm.
 * Firing its PendingIntent and idling the main looper delivers the broadcast, and the receiver is
 * expected to post notification 0 built from the JSON's texts.
 */
package com.dalneno;

import static com.dalneno.StartTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.cocos2dx.DalneNo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	@Test
	public void scheduledNotificationIsPostedWhenItsAlarmFiresAndOpensTheGame() throws Exception {
		MelftdActivity game = startGame();
		BaseSdk.LuaCallSdk(BaseSdk.FUNC_5, "{\"ticker\":\"Tick\",\"title\":\"Energy\",\"content\":\"Full\",\"time\":2000000000}");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// 2000000000 seconds times 1000 gives the RTC_WAKEUP trigger in milliseconds.
		assertEquals(2000000000000L, alarm.triggerAtTime);

		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification posted = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("Tick", posted.tickerText);
		assertEquals("Energy", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Full", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.icon, posted.icon);
		assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, posted.defaults);
		// The content intent must open StartActivity, which forwards to the game.
		assertEquals(StartActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

		BaseSdk.LuaCallSdk(BaseSdk.FUNC_5, "{\"ticker\":\"Tick\"");
		// getNextScheduledAlarm took the first alarm off the list, so null means the truncated
		// JSON scheduled nothing.
		assertNull(alarms.getNextScheduledAlarm());
	}
}
