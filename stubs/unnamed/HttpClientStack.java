// Stand-in for the HTTP library's Apache HttpClient stack (outside library); Volley's class does the work.
package unnamed;

import android.net.http.AndroidHttpClient;

/** An HTTP stack on an Apache HttpClient, for platforms before API 9. */
public class HttpClientStack extends com.android.volley.toolbox.HttpClientStack implements HttpStack {

	public HttpClientStack(AndroidHttpClient client) {
		super(client);
	}
}
