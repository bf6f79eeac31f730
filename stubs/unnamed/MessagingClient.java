// Stand-in for the push messaging client (outside library): no network; the registration token is
// made once per install and kept in the app's preferences.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class MessagingClient {
	private static MessagingClient instance;
	private final Context context;

	private MessagingClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized MessagingClient getInstance(Context context) {
		if (instance == null)
			instance = new MessagingClient(context);
		return instance;
	}

	/** The type of a received message: its "message_type" extra, "gcm" for an ordinary message. */
	public static String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type != null ? type : "gcm";
	}

	/** This install's registration token. */
	public synchronized String register() {
		SharedPreferences preferences = context.getSharedPreferences("MessagingClient", Context.MODE_PRIVATE);
		String token = preferences.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString();
			// The random token never reaches a server, so no push is ever delivered to it, unlike
			// a real registration.
			preferences.edit().putString("token", token).commit();
		}
		return token;
	}
}
