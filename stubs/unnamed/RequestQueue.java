// Stand-in for the HTTP library's request queue (outside library); Volley's class does the work.
package unnamed;

import com.android.volley.Cache;
import com.android.volley.Network;

/** A request queue with Volley's default number of network threads. */
public class RequestQueue extends com.android.volley.RequestQueue {

	/** The byte only marks this constructor; it is no thread count. */
	public RequestQueue(Cache cache, Network network, byte unused) {
		super(cache, network);
	}
}
