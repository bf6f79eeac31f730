/*
 * Posts a ParamLogin to one of two login paths through AppHelper and expects a RetUser back; both
 * paths share one request queue made when the service is built. The method called decides the
 * path, so the caller must pick the one that matches the password form it prepared.
 */
package unnamed;

import android.content.Context;

import app.bpjs.mobile.models.ParamLogin;
import app.bpjs.mobile.models.RetUser;

import com.android.volley.RequestQueue;
import com.google.android.gms.plus.PlusOneDummyView$a;

import java.io.IOException;

/** Sends the login requests to the server and reports the answer on the main thread. */
public class LoginService {
	private final Context context;
	private final RequestQueue queue;

	public LoginService(Context context) {
		this.context = context;
		// Made once per service, so every login sent through this instance uses the same queue.
		this.queue = PlusOneDummyView$a.newRequestQueue(context);
	}

	/** Card number or e-mail, with the password digest LoginActivity makes. */
	public void loginCard(ParamLogin param, LoginCallback callback) throws IOException {
		// Not final, so a subclass can change param before calling super, as the clock test does.
		AppHelper.post(context, queue, "login/card", param, RetUser.class, callback);
	}

	/** Officer username with the plain password. */
	public void loginBpjs(ParamLogin param, LoginCallback callback) throws IOException {
		AppHelper.post(context, queue, "login/bpjs", param, RetUser.class, callback);
	}
}
