// Stand-in for the HTTP library's network response (outside library); Volley's class does the work.
package unnamed;

import java.util.Map;

/** A response's body and headers. */
public class NetworkResponse extends com.android.volley.NetworkResponse {

	public NetworkResponse(byte[] data, Map<String, String> headers) {
		super(data, headers);
	}
}
