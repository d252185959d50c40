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

	/** The address of the image at url in the given size. */
	public static String getImageUrl(Context context, String url, int width, int height) {
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "Width=" + width + "&Height=" + height;
	}

	/**
	 * Takes a link of a web page: "actionitems:N" opens the app's action of type N and
	 * "actiongroup:N" names it; any other link is blocked from the app, left to the web view.
	 */
	public static UrlActionResult parseUrl(Context context, String url) {
		UrlActionResult result = new UrlActionResult();
		if (url.startsWith("actionitems:")) {
			ActionItem item = new ActionItem();
			item.actionType = Integer.parseInt(url.substring(12));
			HtmlModeController.open(context, item, null);
		} else if (url.startsWith("actiongroup:")) {
			result.type = UrlActionType.ACTIONGROUP;
			result.value = url.substring(12);
		} else {
			result.blocked = true;
		}
		return result;
	}
}
