/*
 * Posts a single notification when its broadcast arrives, and tapping the notification opens
 * DashBoard. The receiver builds a PendingIntent for the dashboard, creates the notification
 * channel on Android 8 and later, and then posts under a fixed id.
 */
package com.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melsaro.games.capsa.banting.DashBoard;
import com.melsaro.games.capsa.banting.R;

/**
 * The receiver of the 13:00 and 21:00 alarms: posts one notification inviting the player back,
 * and tapping it opens the dashboard.
 */
public class NotifyUser extends BroadcastReceiver {
	private static final String channelId = "daily_chips";
	/**
	 * Because the id is fixed, a later alarm replaces the earlier notification instead of adding a
	 * second one.
	 */
	private static final int notificationId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent openIntent = new Intent(context, DashBoard.class);
		// A receiver's context has no task, so NEW_TASK is needed to start the activity. CLEAR_TOP
		// removes any screens above an existing dashboard.
		openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists has no further effect, so each alarm can
			// safely repeat this call.
			manager.createNotificationChannel(new NotificationChannel(channelId, "Daily Chips",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, channelId);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.ic_notification)
				.setContentTitle("Free Chips Waiting")
				.setContentText("Come back and collect your free chips!")
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		// Because of setAutoCancel, the notification goes away once the player taps it.
		manager.notify(notificationId, builder.build());
	}
}
