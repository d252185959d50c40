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

	/** The cards of a map page: the places listed under the action's SourceID. */
	public static CardListResult loadMapList(Context context, ActionItem item) throws Exception {
		return new CardListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, item.serverType) + "/map/MapList."
				+ ServerConfig.extension + "?SourceID=" + item.sourceId + item.actionParam + ServerConfig.getCommonParams(context),
				0, false, false));
	}

	/** A page of the latest message of each of the user's conversations. */
	public static LastMessageResponse getLastMessages(Context context, int pageSize, int pageIndex) throws Exception {
		return new LastMessageResponse(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
				+ "/weshop/user/WsMsgLastList." + ServerConfig.extension + "?PageSize=" + pageSize + "&PageIndex=" + pageIndex
				+ ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of the conversation with the customer, newest first; reading it marks it read. */
	public static MessageResponse getMessageHistory(Context context, int customerId, int pageSize, int pageIndex)
			throws Exception {
		return new MessageResponse(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
				+ "/weshop/user/WsMsgList." + ServerConfig.extension + "?CustomerID=" + customerId + "&PageSize=" + pageSize
				+ "&PageIndex=" + pageIndex + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of the friends' feed. */
	public static FriendDynamicPage getFriendDynamics(Context context, int pageIndex, int pageSize) throws Exception {
		return new FriendDynamicPage(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
				+ "/weshop/user/WsFriendDynamic." + ServerConfig.extension + "?PageIndex=" + pageIndex + "&PageSize=" + pageSize
				+ ServerConfig.getCommonParams(context), 0, false, false));
	}
}
