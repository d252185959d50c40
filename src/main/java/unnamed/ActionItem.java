package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An action that the server describes: what a menu entry, a list item or a button opens.
 */
public class ActionItem implements Serializable {
	public int actionType;
	public int actionId;
	public int zid;
	public String sourceId = "";
	public String actionParam = "";
	public String title = "";
	public String iconUrl = "";
	public boolean keepHistory = true;
	/** Another server that answers this action, when not empty. */
	public String serverType = "";
	/** Seconds its answers may be kept; below zero, none. */
	public int cacheTime = -1;
	/** The path of the module page that the action opens; empty for other pages. */
	public String moduleUrl = "";
	/** The content that the action opens, as listed, when the server names it. */
	public FeedItem2 target;

	/**
	 * Leaves every field at its declared default: keepHistory true, cacheTime -1, strings empty,
	 * target and data null.
	 */
	public ActionItem() {
	}

	/**
	 * Field initializers run before this body, including those declared below it, so the JSON
	 * values here are never overwritten by the defaults. Missing keys give 0, false or "", except
	 * that KeepHistory falls back to true and CacheTime to -1. data, cardId, needConfirm, selected
	 * and useApi are not read here and keep their defaults.
	 */
	public ActionItem(JSONObject json) {
		actionType = json.optInt("ActionType");
		actionId = json.optInt("ActionID");
		zid = json.optInt("ZID");
		sourceId = json.optString("SourceID");
		actionParam = json.optString("ActionParam");
		title = json.optString("Title");
		iconUrl = json.optString("IconUrl");
		keepHistory = json.optBoolean("KeepHistory", true);
		serverType = json.optString("ServerType");
		cacheTime = json.optInt("CacheTime", -1);
		moduleUrl = json.optString("ModuleUrl");
		// target stays null unless the Target key is present.
		target = json.has("Target") ? new FeedItem2(json.optJSONObject("Target")) : null;
		isDefault = json.optBoolean("IsDefault");
		payTypeList = json.optString("PayTypeList");
		uiControl = json.optInt("UIControl");
		arrowType = json.optInt("ArrowType");
		viewType = json.optInt("ViewType");
		displayMode = json.optInt("DisplayMode");
	}

	/** The action that a card opens when it has several. */
	public boolean isDefault;

	/** Asks the user before it runs; cleared once confirmed. */
	public boolean needConfirm;
	/** The chosen one among actions shown together (the packages of an order). */
	public boolean selected;
	/** An evaluation sent through the evaluation call rather than with the finishing of the order. */
	public boolean useApi;
	/** The ways to pay of a payment (action types 241 and PaylistActivity.ACTION_TYPE), separated by commas. */
	public String payTypeList = "";
	/** The result code that a paid action closes its payment page with. */
	public int uiControl;
	/** A web page's address that the action (type 10, a web payment) opens in the browser. */
	public String data;
	/** The card of a list that the action shows the list for; empty for the whole list. */
	public String cardId = "";
	/** The mark of a menu entry of a list page: 10 and 11 pick two marks, others none. */
	public int arrowType;
	/** Which view a content page (action type 310) shows: 2 commodity, 3 weibo, 301 person, else content. */
	public int viewType;
	/** 1 keeps a content page's toolbar always shown; else a touch on the page swaps it for floating buttons. */
	public int displayMode;
}
