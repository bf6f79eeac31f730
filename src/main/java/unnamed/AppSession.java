/*
 * Built from a context it does not keep, and holds no state.
 */
package unnamed;

import android.content.Context;

/** The login screen's session; nothing in the app reads it beyond its creation. */
public class AppSession {

	public AppSession(Context context) {
	}
}
