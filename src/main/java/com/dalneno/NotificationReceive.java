/*
 * Shows a status-bar notification when a broadcast arrives, using the "ticker", "title" and
 * "content" extras of the received intent; tapping it opens StartActivity. onReceive keeps the
 * context and intent in fields, which showNotification then reads, so the two run in that order
 * within one receive call.
 */
package com.dalneno;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.DalneNo.R;

public class NotificationReceive extends BroadcastReceiver {
    
    private Context context;
    private Intent intent;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        showNotification();
    }
    
    private void showNotification() {
    	Bundle bundle = intent.getExtras();
    	String strTicker = bundle.getString("ticker");
    	String strTitle = bundle.getString("title");
    	String strContent = bundle.getString("content");
    	
        Notification notification = new Notification(R.drawable.icon, strTicker, System.currentTimeMillis());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, StartActivity.class), 0);
        notification.setLatestEventInfo(context, strTitle, strContent, pendingIntent);
        
        // The notification is removed once tapped, and it uses the device's default sound and
        // vibration.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is always 0, each new broadcast replaces the notification already shown
        // instead of adding another.
        manager.notify(0, notification);
      }
    }
