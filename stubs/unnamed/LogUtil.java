// Stand-in for the SDK's logging utility (outside SDK).
package unnamed;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "LogUtil";

	public static void error(String message) {
		Log.e(TAG, message);
	}

	public static void error(String message, Throwable error) {
		Log.e(TAG, message, error);
	}
}
