package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.net.URLEncoder;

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
	 * "actiongroup:N" names it; "action:N" names the page's N-th action; "content:ID" and "nav:ID"
	 * load a content page again (another content, a place in it); any other link is blocked from
	 * the app, left to the web view.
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
		} else if (url.startsWith("action:")) {
			result.type = UrlActionType.ACTION;
			result.value = url.substring(7);
		} else if (url.startsWith("content:") || url.startsWith("nav:")) {
			result.reload = true;
			if (url.startsWith("nav:")) {
				result.value = url.substring(4);
			} else {
				result.url = url.substring(8);
			}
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

	/** The user's cart grouped by shop, with its amounts. */
	public static ShopCartInfo getShopCart(Context context) throws Exception {
		return new ShopCartInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/order/WsShopCartList."
				+ ServerConfig.extension + "?" + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** The user's receiver addresses. */
	public static ReceiverAddress loadReceiverInfo(Context context) throws Exception {
		return new ReceiverAddress(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverList."
				+ ServerConfig.extension + "?" + ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** The price of count pieces of the item that itemParam names, sent to the receiver. */
	public static OrderSubmitResult calculateOrder(Context context, String itemParam, int count, long receiverId, long skuId)
			throws Exception {
		return new OrderSubmitResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderCalculate."
				+ ServerConfig.extension + "?" + itemParam + "&BuyCount=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId
				+ ServerConfig.getCommonParams(context), 0, false, false));
	}

	/** A content page (path /content/Page) or, by getDetailPage, a detail page (/content/Detail). */
	public static HtmlPage getHtmlPage(Context context, int zid, int actionId, String sourceId, String actionParam,
			int page, int noOptimize, String navId, String refresh, int width, ActionItem item, boolean reload)
			throws Exception {
		return loadPage(context, "/content/Page.", zid, actionId, sourceId, actionParam, page, noOptimize, navId,
				refresh, width, item, reload);
	}

	public static HtmlPage getDetailPage(Context context, int zid, int actionId, String sourceId, String actionParam,
			int page, int noOptimize, String navId, String refresh, int width, ActionItem item, boolean reload)
			throws Exception {
		return loadPage(context, "/content/Detail.", zid, actionId, sourceId, actionParam, page, noOptimize, navId,
				refresh, width, item, reload);
	}

	private static HtmlPage loadPage(Context context, String path, int zid, int actionId, String sourceId,
			String actionParam, int page, int noOptimize, String navId, String refresh, int width, ActionItem item,
			boolean reload) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverType) + path + ServerConfig.extension + "?ZID=" + zid
				+ "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId, "UTF-8") + "&Page=" + page
				+ "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId, "UTF-8") + "&Refresh=" + refresh
				+ "&Width=" + width + "&" + actionParam + ServerConfig.getCommonParams(context);
		return new HtmlPage(HttpClient.request(context, url, item.cacheTime, !reload, false));
	}

	/** A page of a detail page's list (/content/List): param names the list and its page. */
	public static HtmlPage getListPage(Context context, ActionItem item, String param, boolean reload) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/content/List." + ServerConfig.extension
				+ "?ZID=" + item.zid + "&ActionID=" + item.actionId + "&" + item.actionParam + param
				+ ServerConfig.getCommonParams(context);
		return new HtmlPage(HttpClient.request(context, url, item.cacheTime, !reload, false));
	}
}
