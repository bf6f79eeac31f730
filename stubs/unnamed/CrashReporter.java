// Stand-in for the ad SDK's crash reporter (outside SDK).
package unnamed;

import android.util.Log;

public class CrashReporter {

	private static final CrashReporter INSTANCE = new CrashReporter();

	public static CrashReporter getInstance() {
		return INSTANCE;
	}

	public void report(Throwable error, boolean unexpected) {
		// Only logs, where a real crash reporter sends the report on.
		Log.e("CrashReporter", unexpected ? "Unexpected exception" : "Exception", error);
	}
}
