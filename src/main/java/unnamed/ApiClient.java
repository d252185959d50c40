package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logging and the statistics hooks of the pages.
 */
public final class ApiClient {
	public static void log(String message) {
		logTagged("AppDebug", message);
	}

	public static void logTagged(String tag, String message) {
		Log.d(tag, message);
	}

	/** Page statistics of the second kind (is_stat 2): written to the log. */
	public static void statInit(Context context) {
		logTagged("Stat", "init " + context.getClass().getSimpleName());
	}

	public static void statResume(Context context) {
		logTagged("Stat", "resume " + context.getClass().getSimpleName());
	}

	public static void statPause(Context context) {
		logTagged("Stat", "pause " + context.getClass().getSimpleName());
	}
}
