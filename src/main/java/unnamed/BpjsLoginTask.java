/*
 * Runs MessagingClient's register off the main thread, then passes its result to
 * LoginActivity.doLogin, which AsyncTask runs on the main thread through onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import app.bpjs.mobile.LoginActivity;

/** Gets the push token in the background, then logs in with it on the main thread. */
public class BpjsLoginTask extends AsyncTask<Void, Void, String> {
	private final LoginActivity activity;
	private final Context context;

	public BpjsLoginTask(LoginActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected String doInBackground(Void... params) {
		return MessagingClient.getInstance(context).register();
	}

	@Override
	protected void onPostExecute(String token) {
		// Whatever register returned, null included, is passed on as the token.
		LoginActivity.doLogin(activity, token);
	}
}
