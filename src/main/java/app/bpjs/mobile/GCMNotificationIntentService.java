/*
 * Handles push messages that GcmBroadcastReceiver hands over. onHandleIntent runs on the
 * IntentService worker thread, filters by message type, and passes a text to showNotification. It
 * then releases the receiver's wake lock. showNotification expects "code;number;text": code 1
 * targets TAGIHAN_WINDOW, code 2 PESERTA_WINDOW, and any other code plain MainActivity. It stores
 * a timestamped Notif record and then posts a system notification.
 */
package app.bpjs.mobile;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.bpjs.mobile.models.Notif;

import com.google.android.gms.plus.PlusOneDummyView$a;

import java.util.Date;

import unnamed.DateFormatPattern;
import unnamed.MessagingClient;
import unnamed.NotifStore;

public class GCMNotificationIntentService extends IntentService {
	
	private NotificationManager notificationManager;
	/**
	 * Persists a record of every message that reaches the notification stage.
	 */
	private NotifStore notificationStore = null;

	public GCMNotificationIntentService() {
		super("GcmIntentService");
		this.notificationStore = new NotifStore(this);
	}

	private void showNotification(String message) {
		PendingIntent pendingIntent = null;
		Intent intent = null;

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Only exactly three fields are handled; anything else is silently dropped. "1;123;Pay
		// now" gives three fields. "1;123;a;b" gives four, and "1;123;" gives two because split
		// discards trailing empty strings.
		String[] split = message.split(";");

		String type = "";
		String title = "";
		String content = "";

		if (split.length == 3) {
			if (split[0].equals("1")) {
				type = "TAGIHAN_WINDOW";
				title = "Tagihan";
				content = split[2];

				intent = new Intent(this, MainActivity.class);
				intent.putExtra("OPEN_WINDOW", "TAGIHAN_WINDOW");

				// Extras do not count when matching PendingIntents, so all three branches resolve
				// to the same PendingIntent with request code 0. FLAG_UPDATE_CURRENT replaces its
				// extras with this message's.
				pendingIntent = PendingIntent.getActivity(this, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			} else if (split[0].equals("2")) {
				intent = new Intent(this, MainActivity.class);
				intent.putExtra("OPEN_WINDOW", "PESERTA_WINDOW");

				pendingIntent = PendingIntent.getActivity(this, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				type = "PESERTA_WINDOW";
				title = "Peserta";
				content = split[2];
			} else {				
				intent = new Intent(this, MainActivity.class);
				pendingIntent = PendingIntent.getActivity(this, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				type = "";
				title = "Info";
				content = split[2];
			}

			Notif notif = new Notif(type, title, content,
					PlusOneDummyView$a.formatDate(new Date(), DateFormatPattern.IND_DATE_TIME));
			// The second field is stored on the record as given; the third becomes both the stored
			// content and the notification text.
			notif.setNokapst(split[1]);
			this.notificationStore.save(notif);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this);
			mBuilder.setLargeIcon(BitmapFactory.decodeResource(
					getResources(), R.drawable.ic_launcher));
			mBuilder.setSmallIcon(R.drawable.bpjs_notif);
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
			mBuilder.setSound((Settings.System.DEFAULT_NOTIFICATION_URI));
			mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
			mBuilder.setAutoCancel(true);
			mBuilder.setLights(Color.BLUE, 3000, 3000);
			mBuilder.setContentTitle("BPJS Kesehatan Mobile");
			mBuilder.setContentText(split[2]);

			mBuilder.setPriority(Notification.PRIORITY_HIGH);
			mBuilder.setContentIntent(pendingIntent);

			// The fixed id 1 means each new message replaces the previous notification, though
			// every message is still kept in the store.
			notificationManager.notify(1, mBuilder.build());
			Log.d("GCMNotificationIntentService",
					"Notification sent successfully.");
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		MessagingClient.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = MessagingClient.getMessageType(intent);

		// Empty extras skip all notification work, but the wake lock release below still runs on
		// every path that returns normally.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/**
			 * Filter messages based on message type and ignore any message
			 * types that are not handled here.
			 **/
			if ("send_error".equals(messageType)) {
				showNotification("Send error: " + extras.toString());
			} else if ("deleted_messages".equals(messageType)) {
				showNotification("Deleted messages on server: "
						+ extras.toString());
			} else if ("gcm".equals(messageType)) {
				// A missing "message" extra becomes the text "null", which splits into one field
				// and so shows nothing.
				showNotification("" + extras.get("message"));
				Log.i("GCMNotificationIntentService",
						"Received: " + extras.toString());
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

}
