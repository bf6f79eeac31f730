/*
 * Posts a ParamDaftar to "register" through AppHelper and expects a Field back, using a queue made
 * once per instance. The callback gets that Field on success, or a MyException with the status and
 * text on failure.
 */
package unnamed;

import android.content.Context;

import app.bpjs.mobile.models.Field;
import app.bpjs.mobile.models.ParamDaftar;

import com.android.volley.RequestQueue;
import com.google.android.gms.plus.PlusOneDummyView$a;

import java.io.IOException;

/** Sends the registration to the server and reports the answer on the main thread. */
public class RegisterService {
	private final Context context;
	private final RequestQueue queue;

	public RegisterService(Context context) {
		this.context = context;
		this.queue = PlusOneDummyView$a.newRequestQueue(context);
	}

	public void register(ParamDaftar param, ResponseCallback callback) throws IOException {
		AppHelper.post(context, queue, "register", param, Field.class, callback);
	}
}
