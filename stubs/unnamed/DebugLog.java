// Stand-in for the SDK's debug logger (outside SDK).
package unnamed;

import android.util.Log;

public class DebugLog {

	public static void warn(String message, String value) {
		Log.w("DebugLog", message + ": " + value);
	}
}
