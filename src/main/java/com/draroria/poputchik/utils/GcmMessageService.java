/*
 * Background handler for push messages. onHandleIntent records the sender in the "new_message"
 * preferences. Then sendNotification saves the order and sender, alerts the user and posts a
 * MessageEvent. It relies on chatClient being set by a subclass, as GcmIntentService_ does.
 * ActiveMessageHandler decides the alert: with no registered screen a tappable notification that
 * opens the chat appears, otherwise only a sound and vibration play.
 */
package com.draroria.poputchik.utils;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.draroria.poputchik.R;
import com.draroria.poputchik.ui.BidChatActivity_;
import com.draroria.poputchik.ui.PushNotificationPrefs;

import java.util.HashSet;
import java.util.Set;

public class GcmMessageService extends IntentService {

	private NotificationManager notificationManager;
	/**
	 * Set by GcmIntentService_.onCreate; sendNotification writes push data through it.
	 */
	PushNotificationPrefs chatClient;

	public GcmMessageService() {
		super("GcmIntentService");
	}

	private void sendNotification(Bundle extras) {
		Log.v("GCM Demo", "sendNotification(msg=" + extras + ")");
		
		
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		chatClient.getPushData().idOrderKey().put(extras.getString("id_order")).addresserKey().put(extras.getString("addresser")).apply();
		
		
		

		String msgText = "Вам сообщение: " + extras.getString("message");

		Intent notificationIntent = new Intent(this,
				BidChatActivity_.class);
		notificationIntent.putExtra("id_app", extras.getString("id_order"));
		notificationIntent.putExtra("creator_id",
				extras.getString("addresser"));

		notificationIntent.putExtra("is_started_from_notification", true);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so the
        // notification carries this message's extras.
        final PendingIntent pendingNotificationIntent = PendingIntent
                .getActivity(this, 0, notificationIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);





        if (!ActiveMessageHandler.getInstance().hasActiveScreen()) {
			// Defaults 3 is DEFAULT_SOUND | DEFAULT_VIBRATE. The fixed id 1 makes each new
			// notification replace the previous one.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this)
					.setSmallIcon(R.drawable.request)
					.setLargeIcon(
							BitmapFactory.decodeResource(this.getResources(),
									R.drawable.launch_img))
					.setContentTitle("Попутчик-Online")
					.setStyle(new NotificationCompat.BigTextStyle().bigText(msgText)).setContentText(msgText)
					.setDefaults(3)
					.setContentIntent(pendingNotificationIntent);
			notificationManager.notify(1, mBuilder.build());
		} else {
			// A screen is registered, so the user gets only the default notification sound and a
			// short vibration.
			Uri notification = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(
					getApplicationContext(), notification);
			r.play();

			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrate for 500 milliseconds
			v.vibrate(500);
		}
		
		// Posted in both branches; ActiveMessageHandler.onEvent receives it and refreshes the
		// registered screen.
		de.greenrobot.event.EventBus.getDefault()
		.post(new MessageEvent());

        
    }

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.v("GCM Demo", "onHandleIntent(intent=" + intent + ")");
		Bundle extras = intent.getExtras();
		com.google.android.gms.gcm.GoogleCloudMessaging gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			// Only ordinary messages are handled; other GoogleCloudMessaging types, such as send
			// errors or deleted-message notices, are ignored.
			if ("gcm"
					.equals(messageType)) {
				SharedPreferences sharedPref = this.getSharedPreferences("new_message", Context.MODE_PRIVATE);
				// Copy the stored set; the instance returned by getStringSet must not be modified
				Set<String> senders = new HashSet<String>(sharedPref.getStringSet("senders", new HashSet<String>()));
				SharedPreferences.Editor editor = sharedPref.edit();
				// Because this is a set, a sender who messages repeatedly is stored once.
				senders.add(extras.getString("addresser"));
				editor.putStringSet("senders", senders);
				editor.apply();
				sendNotification(extras);
				Log.i("GCM Demo", "Received: " + extras.toString());
			}
		}
		// Runs for every intent, including skipped ones, and releases the wake lock taken by
		// GcmBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

}
