package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

import cn.ralrotra.client3063901.R;

/**
 * Logging, the statistics hooks of the pages, and the requests to the server.
 */
public final class ApiClient {
	/**
	 * Writes at debug level under the tag "AppDebug".
	 */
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
		// sourceId and actionParam are added as they are, so actionParam must start with '&' and
		// be encoded already. submit picks Submit over Action.
		String url = ServerConfig.getServerUrl(context, item.serverType) + (submit ? "/action/Submit." : "/action/Action.")
				+ ServerConfig.extension + "?ActionID=" + actionId + "&ZID=" + zid + "&SourceID=" + sourceId + actionParam
				+ ServerConfig.getCommonParams(context);
		return new ApiResult(HttpClient.request(context, url, 0, false, false), actionParam);
	}

	/** Page statistics of the second kind (is_stat 2): written to the log. */
	public static void statInit(Context context) {
		// These hooks only write to the log under "Stat", with the page's class name.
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
		// No extension is added to path here, unlike shopRequest. params follows '?' directly, so
		// it must not start with '&'.
		String url = ServerConfig.getServerUrl(context, "") + path + "?" + params + ServerConfig.getCommonParams(context);
		JSONObject json = new JSONObject(HttpClient.request(context, url, 0, false, false));
		ModuleInfo page = new ModuleInfo(json);
		// getJSONObject throws JSONException when StatusInfo is missing.
		page.status = new StatusResponse(json.getJSONObject("StatusInfo"));
		return page;
	}

	/** The address of an image (a path on the server or a whole address) in the given size. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		// startsWith("http") also matches https addresses. A path such as /img/a.png at 100 by 50
		// gets "?Width=100&Height=50" after the server; an address that already holds '?' gets
		// "&Width=100&Height=50" instead.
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
			// 12 is the length of "actionitems:". The rest must be a number, or parseInt throws
			// NumberFormatException. The action opens at once, and the returned result keeps its
			// defaults.
			item.actionId = Integer.parseInt(url.substring(12));
			HtmlModeController.open(context, item, null);
		} else if (url.startsWith("actiongroup:")) {
			result.type = UrlActionType.ACTIONGROUP;
			// 12 is the length of "actiongroup:".
			result.value = url.substring(12);
		} else if (url.startsWith("action:")) {
			result.type = UrlActionType.ACTION;
			// 7 is the length of "action:".
			result.value = url.substring(7);
		} else if (url.startsWith("content:") || url.startsWith("nav:")) {
			result.reload = true;
			// "nav:" (4 characters) fills value; "content:" (8 characters) fills url. Both ask for
			// a reload.
			if (url.startsWith("nav:")) {
				result.value = url.substring(4);
			} else {
				result.url = url.substring(8);
			}
		} else {
			// Only links that match no prefix are blocked.
			result.blocked = true;
		}
		return result;
	}

	/** The cards of a map page: the places listed under the action's SourceID. */
	public static CardListResult loadMapList(Context context, ActionItem item) throws Exception {
		// actionParam is added as it is, so it must start with '&'.
		return new CardListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, item.serverType) + "/map/MapList."
				+ ServerConfig.extension + "?SourceID=" + item.sourceId + item.actionParam + ServerConfig.getCommonParams(context),
				0, false, false));
	}

	/** The user's cart grouped by shop, with its amounts. */
	public static ShopCartInfo getShopCart(Context context) throws Exception {
		return new ShopCartInfo(shopRequest(context, "/weshop/order/WsShopCartList", ""));
	}

	/** The places under parentId for the city picker (1: the provinces). */
	public static CityListResult getCityList(Context context, int parentId) throws Exception {
		return new CityListResult(shopRequest(context, "/weshop/user/WsCityList", "ParentID=" + parentId));
	}

	/** The user's receiver addresses. */
	public static ReceiverAddress loadReceiverInfo(Context context) throws Exception {
		return new ReceiverAddress(shopRequest(context, "/weshop/user/WsReceiverList", ""));
	}

	/** The price of count pieces of the item that itemParam names, sent to the receiver. */
	public static OrderSubmitResult calculateOrder(Context context, String itemParam, int count, long receiverId, long skuId)
			throws Exception {
		// itemParam comes right after '?', so it must not start with '&'.
		return new OrderSubmitResult(shopRequest(context, "/weshop/order/WsOrderCalculate", itemParam + "&BuyCount=" + count
				+ "&ReceiverId=" + receiverId + "&SkuId=" + skuId));
	}

	/**
	 * One page of the shops near the phone's last known position (GPS, else network), nearest
	 * first: of the category or district id (0: all) and with the keyword in their names.
	 */
	public static ShopListResponse fetchAroundShops(Context context, int id, String keyword, int page, int pageSize)
			throws Exception {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Needs location permission, or getLastKnownLocation throws SecurityException.
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// Falls back to the network fix; when neither provider has one, 0,0 is sent as the
		// position.
		fix = fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		// keyword must not be null, since URLEncoder.encode throws NullPointerException on it.
		return new ShopListResponse(shopRequest(context, "/weshop/shoploc/WsLocList", "ID=" + id + "&Keywords="
				+ URLEncoder.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + pageSize + "&Lat="
				+ (fix == null ? 0 : fix.getLatitude()) + "&Lng=" + (fix == null ? 0 : fix.getLongitude())));
	}

	/** A page of the comments that params (behind "&": TargetType, TargetID, maybe self) name. */
	public static CommentResult fetchComments(Context context, String params, int page, int pageSize) throws Exception {
		// params follows PageSize directly, so it must start with '&'.
		return new CommentResult(shopRequest(context, "/weshop/comment/WsCommentList", "CurrentPage=" + page
				+ "&PageSize=" + pageSize + params));
	}

	/** Sends a comment on the target, answering the user atId and the comment refId (0: none). */
	public static SubmitResponse submitComment(Context context, long targetType, String content, long atId, long refId,
			long targetId, String images, String address) throws Exception {
		// content, images and address are URL-encoded and must not be null; the numbers go in as
		// they are.
		return new SubmitResponse(shopRequest(context, "/weshop/comment/WsCommentAdd", "TargetType=" + targetType
				+ "&TargetID=" + targetId + "&Content=" + URLEncoder.encode(content) + "&AtID=" + atId + "&RefID=" + refId
				+ "&Images=" + URLEncoder.encode(images) + "&Address=" + URLEncoder.encode(address)));
	}

	public static StatusResponse deleteReply(Context context, long replyId) throws Exception {
		// Only the status of the answer is returned.
		return new ApiResponse(shopRequest(context, "/weshop/comment/WsCommentDelete", "ID=" + replyId)).status;
	}

	/** Puts the item that itemParam names (ItemID, SkuID, BuyCount) into the user's cart. */
	public static StatusResponse addToCart(Context context, String itemParam) throws Exception {
		// itemParam comes right after '?', so it must not start with '&'.
		return new ApiResponse(shopRequest(context, "/weshop/order/WsShopCartAdd", itemParam)).status;
	}

	/** The answer of the main server at path (with the server's extension) to the query and the common parameters. */
	public static String shopRequest(Context context, String path, String query) throws Exception {
		// Every shop call ends here: the path gets '.' plus the server's extension, and query
		// follows '?' directly, so its first parameter has no '&'. For example,
		// "/weshop/user/WsCityList" with "ParentID=1" becomes the main server, then
		// "/weshop/user/WsCityList.", the extension, "?ParentID=1" and the common parameters.
		return HttpClient.request(context, ServerConfig.getServerUrl(context, "") + path + "." + ServerConfig.extension + "?"
				+ query + ServerConfig.getCommonParams(context), 0, false, false);
	}

	/** A page of the user's orders; param chooses them (FilterType=N: the orders in state N). */
	public static MyOrderInfo getMyOrders(Context context, String param, int pageSize, int page) throws Exception {
		// param comes first, so it has no leading '&'.
		return new MyOrderInfo(orderRequest(context, "WsOrderList", param + "&PageSize=" + pageSize + "&Page=" + page));
	}

	/** The details of the order that param names (OID=N); the server may act on it first (Do=...). */
	public static OrderDetailInfo getOrderDetail(Context context, String param) throws Exception {
		return new OrderDetailInfo(orderRequest(context, "WsOrderDetail", param));
	}

	public static LogisticInfo getLogistic(Context context, String param) throws Exception {
		return new LogisticInfo(orderRequest(context, "WsOrderLogistic", param));
	}

	/** Evaluates the order (and item) that params name; the ratings as given, 0 for none. */
	public static SubmitResponse submitEvaluation(Context context, long rating, String message, long serviceRating,
			long deliveryRating, long goodsRating, String picIds, String params) throws Exception {
		// params comes first; message and picIds are encoded and must not be null.
		return new SubmitResponse(orderRequest(context, "WsOrderEvaluate", params + "&msg=" + URLEncoder.encode(message)
				+ "&PicIds=" + URLEncoder.encode(picIds) + "&Rating=" + rating + "&ServiceRating=" + serviceRating
				+ "&DeliveryRating=" + deliveryRating + "&GoodsRating=" + goodsRating));
	}

	/** Sends a picture (JPEG, in Base64); the answer names the pictures that the server keeps of it. */
	public static PicGroup uploadPicture(Context context, String data) throws Exception {
		ApiResponse answer = new ApiResponse(orderRequest(context, "WsPicUpload", "Data=" + URLEncoder.encode(data)));
		// A failed status is thrown as an Exception that carries the server's message.
		if (!answer.status.success) {
			throw new Exception(answer.status.message);
		}
		PicGroup group = new PicGroup();
		// getJSONArray throws JSONException when Pics is missing. Each entry must hold a string
		// ID.
		JSONArray pics = answer.json.getJSONArray("Pics");
		for (int i = 0; i < pics.length(); i++) {
			group.pics.add(new PicItem(pics.getJSONObject(i).getString("ID")));
		}
		return group;
	}

	/**
	 * Order calls live under /weshop/order/ and go through shopRequest.
	 */
	private static String orderRequest(Context context, String name, String params) throws Exception {
		return shopRequest(context, "/weshop/order/" + name, params);
	}

	/** Saves the changed receiver address (its default flag too). */
	public static StatusResponse updateReceiver(Context context, ReceiverAddressData data) throws Exception {
		// Only street and name are URL-encoded, so the other values must already be fit for a
		// query.
		String query = "ReceiverID=" + data.id + "&Province=" + data.provinceId + "&City=" + data.cityId + "&District="
				+ data.areaId + "&postCode=" + data.postCode + "&address=" + URLEncoder.encode(data.street) + "&receiverName="
				+ URLEncoder.encode(data.name) + "&mobileNumber=" + data.mobile + "&areaCode=" + data.areaCode + "&phoneNumber="
				+ data.phone + "&phoneExt=" + data.phoneExt + "&IsDefault=" + data.isDefault;
		// StatusInfo is read directly; when it is missing, JSONException is thrown.
		return new StatusResponse(new JSONObject(shopRequest(context, "/weshop/user/WsReceiverEdit", query)).getJSONObject("StatusInfo"));
	}

	/** The user's own info. */
	public static UserInfoResult getUserInfo(Context context) throws Exception {
		return new UserInfoResult(shopRequest(context, "/weshop/user/WsUserInfo", ""));
	}

	/** A page of a user's home: params names the user ("&hpUid=..."; none: the user's own). */
	public static HomePageInfo getHomePage(Context context, String params, int page, int pageSize) throws Exception {
		return new HomePageInfo(shopRequest(context, "/weshop/user/WsHomePage", "CurrentPage=" + page + "&PageSize=" + pageSize
				+ params));
	}

	/** The newest sharing text of the user's home. */
	public static PersonalCenterResult loadPersonalCenter(Context context, int userId) throws Exception {
		return new PersonalCenterResult(shopRequest(context, "/weshop/user/WsPersonalCenter", "hpUid=" + userId));
	}

	/** A message with its title and icon, closed by OK. */
	public static void showDialog(Activity activity, String title, String message, int icon) {
		// A null listener means OK only closes the dialog.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	/** A progress dialog with the message, shown. */
	public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean indeterminate) {
		// ProgressDialog.show displays the dialog at once, so call it on the UI thread.
		return ProgressDialog.show(context, title, message, indeterminate);
	}

	/** A page of the latest message of each of the user's conversations. */
	public static LastMessageResponse getLastMessages(Context context, int pageSize, int pageIndex) throws Exception {
		return new LastMessageResponse(shopRequest(context, "/weshop/user/WsMsgLastList", "PageSize=" + pageSize
				+ "&PageIndex=" + pageIndex));
	}

	/** A page of the conversation with the customer, newest first; reading it marks it read. */
	public static MessageResponse getMessageHistory(Context context, int customerId, int pageSize, int pageIndex)
			throws Exception {
		return new MessageResponse(shopRequest(context, "/weshop/user/WsMsgList", "CustomerID=" + customerId + "&PageSize="
				+ pageSize + "&PageIndex=" + pageIndex));
	}

	/** A page of the friends' feed. */
	public static FriendDynamicPage getFriendDynamics(Context context, int pageIndex, int pageSize) throws Exception {
		return new FriendDynamicPage(shopRequest(context, "/weshop/user/WsFriendDynamic", "PageIndex=" + pageIndex
				+ "&PageSize=" + pageSize));
	}

	/**
	 * A page of the list that the action names (its SourceID), for the card the action holds; a
	 * page size of 0 leaves it to the server.
	 */
	public static GalleryData loadList(Context context, ActionItem item, String param, int page, int pageSize,
			String extra) throws Exception {
		// An empty cardId sends "CardID=" with no value, which asks for the whole list.
		// actionParam, param and extra are added as they are, each starting with '&'.
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/list/List." + ServerConfig.extension
				+ "?ListID=" + item.sourceId + "&Page=" + page + "&PageSize=" + pageSize + "&CardID=" + item.cardId
				+ item.actionParam + param + extra + ServerConfig.getCommonParams(context);
		return new GalleryData(HttpClient.request(context, url, 0, false, false));
	}

	/** A page of the card list that param names. */
	public static CouponListInfo loadList(Context context, String param, int page, int pageSize) throws Exception {
		// param follows PageSize directly, so it must start with '&'.
		return new CouponListInfo(shopRequest(context, "/list/CardList", "Page=" + page + "&PageSize=" + pageSize + param));
	}

	/** Asks the server to take the entry out of the action's list. */
	public static StatusResponse removeListItem(Context context, ActionItem item, String id) throws Exception {
		// id is added as it is, not encoded.
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/list/Remove." + ServerConfig.extension
				+ "?ListID=" + item.sourceId + "&ID=" + id + ServerConfig.getCommonParams(context);
		return new ApiResponse(HttpClient.request(context, url, 0, false, false)).status;
	}

	/** What a shake finds for the action: the found entries are the answer's actions. */
	public static StatusResponse shake(Context context, ActionItem item) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/list/Shake." + ServerConfig.extension
				+ "?SourceID=" + item.sourceId + ServerConfig.getCommonParams(context);
		// Only the status is returned to the caller.
		return new ApiResponse(HttpClient.request(context, url, 0, false, false)).status;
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
		// sourceId and navId are UTF-8 encoded. actionParam follows its own '&', so it needs none.
		// The action's cache time and !reload are passed on to the request.
		String url = ServerConfig.getServerUrl(context, item.serverType) + path + ServerConfig.extension + "?ZID=" + zid
				+ "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId, "UTF-8") + "&Page=" + page
				+ "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId, "UTF-8") + "&Refresh=" + refresh
				+ "&Width=" + width + "&" + actionParam + ServerConfig.getCommonParams(context);
		return new HtmlPage(HttpClient.request(context, url, item.cacheTime, !reload, false));
	}

	/** A page of a detail page's list (/content/List): param names the list and its page. */
	public static HtmlPage getListPage(Context context, ActionItem item, String param, boolean reload) throws Exception {
		// param follows actionParam directly, so it must start with '&'.
		String url = ServerConfig.getServerUrl(context, item.serverType) + "/content/List." + ServerConfig.extension
				+ "?ZID=" + item.zid + "&ActionID=" + item.actionId + "&" + item.actionParam + param
				+ ServerConfig.getCommonParams(context);
		return new HtmlPage(HttpClient.request(context, url, item.cacheTime, !reload, false));
	}
}
