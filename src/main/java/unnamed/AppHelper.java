/*
 * Sends each JSON request the app makes through a Volley queue and turns every answer into exactly
 * one ResponseCallback call. post serialises the body before anything is queued, so an unwritable
 * body fails the call with IOException and nothing is sent. Successful answers go through
 * parseObject, while HTTP errors and missing answers become a MyException.
 */
package unnamed;

import android.content.Context;

import app.bpjs.mobile.R;
import app.bpjs.mobile.models.MyException;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.plus.PlusOneDummyView$a;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.nio.charset.Charset;

/** The app-wide helper, one per process; it also sends the app's requests to the server. */
public class AppHelper {
	private static AppHelper instance;

	/**
	 * Builds the single instance on first use; synchronized, so two threads calling at once cannot
	 * each build one.
	 */
	public static synchronized AppHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AppHelper();
		}
		return instance;
	}

	/**
	 * Posts the body as JSON. A 2xx answer is unwrapped to the
	 * type; an HTTP error becomes a
	 * MyException with the status as code and the user text of its body as message.
	 */
	public static void post(Context context, RequestQueue queue, String path, Object body, final Class<?> type,
			final ResponseCallback callback) throws IOException {
		// Serialised once, before queuing, so getBody hands Volley the same bytes on every call,
		// and a Jackson failure reaches the caller here as IOException.
		final byte[] json = new ObjectMapper().writeValueAsBytes(body);
		// The path is appended as given to the server_url resource, for example "login/card".
		queue.add(new StringRequest(Request.Method.POST, context.getString(R.string.server_url) + path,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// A MyException thrown by parseObject goes to onError instead, so a
							// 2xx body that cannot be read still gets exactly one callback.
							callback.onSuccess(PlusOneDummyView$a.parseObject(response, type));
						} catch (MyException e) {
							callback.onError(e);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (error.networkResponse == null) {
							// No answer (no connection, time-out): the cause's text, else the error's kind.
							callback.onError(new MyException(0, error.getCause() != null ? error.getCause().getMessage() : error.getClass().getSimpleName()));
							return;
						}
						// Kept in a local so the same status goes both to errorMessage and to the
						// final exception; a 400 answer ends as getCode() 400.
						int status = error.networkResponse.statusCode;
						try {
							// The raw body is decoded as UTF-8 whatever charset the server
							// declared.
							String text = new String(error.networkResponse.data, Charset.forName("UTF-8"));
							callback.onError(new MyException(status, PlusOneDummyView$a.errorMessage(new MyException(status, text))));
						} catch (MyException e) {
							// If errorMessage throws, that exception goes to onError unchanged,
							// with whatever code it carries.
							callback.onError(e);
						}
					}
				}) {
			@Override
			public byte[] getBody() {
				// Returns the bytes built before queuing.
				return json;
			}

			@Override
			public String getBodyContentType() {
				// Tells the server the body is UTF-8 JSON.
				return "application/json; charset=utf-8";
			}
		});
	}
}
