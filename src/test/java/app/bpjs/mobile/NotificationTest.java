/*
 * Checks the push-message path on Robolectric. A broadcast with the C2DM RECEIVE action reaches
 * the receiver that the manifest declares, and that receiver starts GCMNotificationIntentService.
 * The service splits the message extra into three semicolon-separated fields, saves them as a row
 * of NotifStore's notif table and posts notification 1. That notification's content intent opens
 * MainActivity with an OPEN_WINDOW extra chosen by the first field. A message without three fields
 * is neither saved nor posted, and MainActivity is checked on its own, reading participant values
 * from shared preferences and the window from its start intent.
 */
package app.bpjs.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotifStore;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The fields are read as type code, nokapst and content, in that order, as the expected row in
	 * the second test shows.
	 */
	private Intent push(String message) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message);
	}

	/**
	 * Column order matters: the tests read indexes 0 to 3 as type, title, content and nokapst.
	 */
	private Cursor stored() {
		return new NotifStore(app).getReadableDatabase()
				.rawQuery("SELECT type, title, content, nokapst FROM notif", null);
	}

	@Test
	public void receiverStartsTheService() throws Exception {
		Intent push = push("1;0001;Tagihan baru");
		// The host does not register manifest receivers itself: the one the manifest names for a
		// push is registered here, as the system would.
		List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(push, 0);
		// Created by class name through its public no-argument constructor; get(0) throws if the
		// manifest declares no receiver for this action.
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(found.get(0).activityInfo.name).newInstance();
		app.registerReceiver(receiver, new IntentFilter(push.getAction()));
		// Sent ordered so the receiver's result code can still be read afterwards; delivery only
		// happens once the main looper is idled.
		app.sendOrderedBroadcast(push, null);
		shadowOf(app.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, receiver.getResultCode());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void messageIsSavedAndPostedWithItsWindow() {
		Intent intent = push("1;0001;Tagihan baru");
		// onHandleIntent is called directly on the test thread, so the work is finished when the
		// call returns, without the service's worker thread.
		Robolectric.buildService(GCMNotificationIntentService.class, intent).create().get().onHandleIntent(intent);

		Cursor c = stored();
		assertTrue(c.moveToFirst());
		// Type code 1 becomes type TAGIHAN_WINDOW with title Tagihan; the second field is stored
		// as nokapst and the third as content.
		assertEquals("TAGIHAN_WINDOW|Tagihan|Tagihan baru|0001",
				c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getNotification(1);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("TAGIHAN_WINDOW", open.getStringExtra("OPEN_WINDOW"));

		intent = push("2;0001;Data peserta");
		Robolectric.buildService(GCMNotificationIntentService.class, intent).create().get().onHandleIntent(intent);
		// Read again under id 1: the second message replaces the first notification, and the
		// newest type code decides the window.
		open = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals("PESERTA_WINDOW", open.getStringExtra("OPEN_WINDOW"));
	}

	@Test
	public void messageWithoutThreeFieldsIsDropped() {
		// There is no ';' in the text, so the message has fewer than three fields.
		Intent intent = push("Tagihan baru");
		Robolectric.buildService(GCMNotificationIntentService.class, intent).create().get().onHandleIntent(intent);
		assertEquals(0, stored().getCount());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void mainShowsStoredParticipantAndWindow() {
		// commit writes synchronously, so the values are in place before the activity's onCreate
		// reads them.
		app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
				.putString("NAMA", "Budi").putString("NOKAPST", "0001").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("OPEN_WINDOW", "PESERTA_WINDOW")).setup().get();
		assertEquals("Budi", ((TextView) main.findViewById(R.id.nama_txt)).getText().toString());
		assertEquals("0001", ((TextView) main.findViewById(R.id.nokapst_txt)).getText().toString());
		// The PESERTA_WINDOW extra is shown by its title, Peserta.
		assertEquals("Peserta", ((TextView) main.findViewById(R.id.window_txt)).getText().toString());
	}
}
