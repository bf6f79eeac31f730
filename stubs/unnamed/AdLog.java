// Stand-in for the ad SDK's logger (outside SDK).
package unnamed;

import android.util.Log;

public class AdLog {

	private static final String TAG = "Ads";

	public static void logError(String message) {
		Log.e(TAG, message);
	}

	public static void logError(String message, Throwable error) {
		Log.e(TAG, message, error);
	}

	public static void logInfo(String message) {
		Log.i(TAG, message);
	}

	public static void logWarning(String message, Throwable error) {
		Log.w(TAG, message, error);
	}
}
