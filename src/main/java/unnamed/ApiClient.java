package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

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

	/**
	 * Loads an action's page, or with submit sends a form's values (in actionParam) to the
	 * action; the answer keeps actionParam as its parameter.
	 */
	public static ApiResult loadAction(Context context, int zid, int actionId, String sourceId, String actionParam,
			ActionItem item, boolean submit) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverType) + (submit ? "/action/Submit." : "/action/Action.")
				+ ServerConfig.extension + "?ActionID=" + actionId + "&ZID=" + zid + "&SourceID=" + sourceId + actionParam
				+ ServerConfig.getCommonParams(context);
		return new ApiResult(HttpClient.request(context, url, 0, false, false), actionParam);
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

	/** Loads the module page at path (on the server) with the given query parameters. */
	public static ModuleInfo loadModulePage(Context context, String path, String params) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + path + "?" + params + ServerConfig.getCommonParams(context);
		JSONObject json = new JSONObject(HttpClient.request(context, url, 0, false, false));
		ModuleInfo page = new ModuleInfo(json);
		page.status = new StatusResponse(json.getJSONObject("StatusInfo"));
		return page;
	}

	/** The address of an image (a path on the server or a whole address) in the given size. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		return (url.startsWith("http") ? url : ServerConfig.getServerUrl(context, "") + url)
				+ (url.contains("?") ? "&" : "?") + "Width=" + width + "&Height=" + height;
	}

	/**
	 * Takes a link of a web page: "actionitems:N" opens the app's action N and
	 * "actiongroup:N" names it; any other link is blocked from the app, left to the web view.
	 */
	public static UrlActionResult parseUrl(Context context, String url) {
		UrlActionResult result = new UrlActionResult();
		if (url.startsWith("actionitems:")) {
			ActionItem item = new ActionItem();
			item.actionId = Integer.parseInt(url.substring(12));
			HtmlModeController.open(context, item, null);
		} else if (url.startsWith("actiongroup:")) {
			result.type = UrlActionType.ACTIONGROUP;
			result.value = url.substring(12);
		} else {
			result.blocked = true;
		}
		return result;
	}

	/**
	 * A page of the list that the action names (its SourceID), for the card the action holds; a
	 * page size of 0 leaves it to the server.
	 */
	public static GalleryData loadList(Context context, ActionItem item, String param, int page, int pageSize,
			String extra) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/list/List." + ServerConfig.extension
				+ "?ListID=" + item.sourceId + "&Page=" + page + "&PageSize=" + pageSize + "&CardID=" + item.cardId
				+ item.actionParam + param + extra + ServerConfig.getCommonParams(context);
		return new GalleryData(HttpClient.request(context, url, 0, false, false));
	}

	/** A page of the card list that param names. */
	public static CouponListInfo loadList(Context context, String param, int page, int pageSize) throws Exception {
		String url = ServerConfig.getServerUrl(context, "") + "/list/CardList." + ServerConfig.extension + "?Page="
				+ page + "&PageSize=" + pageSize + param + ServerConfig.getCommonParams(context);
		return new CouponListInfo(HttpClient.request(context, url, 0, false, false));
	}

	/** Asks the server to take the entry out of the action's list. */
	public static StatusResponse removeListItem(Context context, ActionItem item, String id) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/list/Remove." + ServerConfig.extension
				+ "?ListID=" + item.sourceId + "&ID=" + id + ServerConfig.getCommonParams(context);
		return new ApiResponse(HttpClient.request(context, url, 0, false, false)).status;
	}

	/** What a shake finds for the action: the found entries are the answer's actions. */
	public static StatusResponse shake(Context context, ActionItem item) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/list/Shake." + ServerConfig.extension
				+ "?SourceID=" + item.sourceId + ServerConfig.getCommonParams(context);
		return new ApiResponse(HttpClient.request(context, url, 0, false, false)).status;
	}
}
