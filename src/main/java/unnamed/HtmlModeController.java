package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.LoginActivity;
import cn.ralrotra.client3063901.MediaPlayerActivity;
import cn.ralrotra.client3063901.MyCouponActivity;
import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.PaylistActivity;
import cn.ralrotra.client3063901.PhoneGap;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.RegActivity;
import cn.ralrotra.client3063901.UserInfoActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.main;
import cn.ralrotra.client3063901.view.CListGMapView;
import cn.ralrotra.client3063901.view.CListMapView;
import cn.ralrotra.client3063901.view.WeShopFinishView;
import cn.ralrotra.client3063901.view.WeShopMessageLastListView;
import cn.ralrotra.client3063901.view.WeShopOrderPages;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;
import cn.ralrotra.client3063901.view.WeShopPages;

/**
 * Opens actions as pages and tells the user of a server's or the network's answer.
 */
public final class HtmlModeController {
	/**
	 * Opens the action's page; inner carries the sibling pages along.
	 */
	public static void open(Context context, ActionItem item, InnerItem inner) {
		// Payments are checked first, so a payment type never reaches the account pages or load;
		// type 10 without data falls through to the checks below.
		if (openPayment(context, item)) {
			return;
		}
		// These pages are started for a result, so context must be an Activity here.
		if (accountPage(item.actionType) != null) {
			// request code 1: the home page loads anew after a login, registration or logout
			((Activity) context).startActivityForResult(
					new Intent(context, accountPage(item.actionType)).putExtra("isExtends", true), 1);
			return;
		}
		// Web mode types go without an extra query; runActionWithMode is the path that adds a
		// Mode.
		if (item.actionType == 250 || item.actionType == 260 || item.actionType == 270) {
			openWebMode(context, item, "");
			return;
		}
		// Anything else loads in mode 0, opening in BaseActivity with no container.
		load(context, item, inner, 0, null, null);
	}

	/**
	 * Loads the action's page and shows it: mode 0 opens it in BaseActivity, 1 opens it there for
	 * a result, and a negative mode puts it into container (a page of BaseActivity's tabs).
	 */
	public static void load(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		// Order matters: each loader returns true for the types it takes, so a type claimed here
		// never reaches the checks below.
		if (WeShopPages.load(context, item, inner, mode, container, params)) {
			return;
		}
		if (WeShopOrderPages.load(context, item, inner, mode, container, params)) {
			return;
		}
		if (openUserPage(context, item, inner, mode, container, params)) {
			return;
		}
		if (item.actionType == 200016 || item.actionType == 200017) {
			openSocial(context, item, inner, mode, container, params);
			return;
		}
		if (item.actionType == 161 || item.actionType == 162) {
			openMap(context, item, inner, mode, container, params);
			return;
		}
		if (item.actionType == main.CART_ACTION_TYPE || item.actionType == WeShopOrderSubmitView.ACTION_TYPE
				|| item.actionType == WeShopFinishView.ACTION_TYPE) {
			openShopPage(context, item, inner, mode, container, params);
			return;
		}
		if (ListOpenTask.isListPage(item.actionType)) {
			// the list, grid, gallery, card list and shake pages
			ListOpenTask.open(context, item, mode, inner, container, params);
			return;
		}
		if (item.actionType == CONTENT_ACTION_TYPE) {
			// content and detail pages are loaded first and open once they are there
			new ContentOpenTask(context, item, "", mode, inner, container, params).execute();
			return;
		}
		// moduleUrl must not be null; an empty one means the action has no module page.
		if (!item.moduleUrl.equals("")) {
			// a module page is loaded first and opens once it is there
			new OpenActionTask(context, item, "", mode, inner, container, params).execute();
			return;
		}
		// Any type not matched above falls back to ActionTask.
		new ActionTask(context, item, "", 0, mode, inner, container, params).execute();
	}

	/**
	 * Shows the message in a dialog, unless the activity is already closing.
	 */
	public static void showMessage(Activity activity, String message, StatusResponse status) {
		// A dialog needs a live window, so on a finishing activity the message is dropped.
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * A web application (260) in the given mode: "1" behind its start-up advert, "0" without it.
	 */
	public static void runActionWithMode(Context context, ActionItem item, String mode, InnerItem inner, String param) {
		// The query is appended as is: mode "1" with SourceID 5 requests "ID=5&Mode=1".
		openWebMode(context, item, "&Mode=" + mode);
	}

	/** The account pages by action type: 103 login, 104 registration, 106 user info, 107 options. */
	private static Class accountPage(int actionType) {
		switch (actionType) {
		case 103:
			return LoginActivity.class;
		case 104:
			return RegActivity.class;
		case 106:
			return UserInfoActivity.class;
		case 107:
			return OptionListActivity.class;
		}
		return null;
	}

	/**
	 * Web mode: 270 plays the media at the item's SourceID; 250 (a page in HTML mode) and 260 (a web
	 * application behind the start-up advert) open as the server describes the SourceID's page.
	 */
	static void openWebMode(final Context context, final ActionItem item, final String query) {
		// Media plays at once, with no request to the server.
		if (item.actionType == 270) {
			context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("SourceID", item.sourceId));
			return;
		}
		// The Handler binds to the calling thread, which must have a looper; both the start and
		// the error dialog are posted back to it.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The request goes to the network, so it runs on its own thread; with no query
					// the parameters are just "ID=" and the SourceID.
					ApiResponse answer = new ApiResponse(ApiClient.shopRequest(context, "/WebMode", "ID=" + item.sourceId + query));
					// A refused answer becomes an exception, so the catch shows its message the
					// same way as a network error.
					if (!answer.status.success) {
						throw new Exception(answer.status.message);
					}
					WebModeInfo info = new WebModeInfo(answer.json.getJSONObject("WebMode"));
					// 250 opens HtmlModeActivity; 260 and any other type open PhoneGap.
					final Intent intent = new Intent(context, item.actionType == 250 ? HtmlModeActivity.class : PhoneGap.class);
					intent.putExtra("WebModeInfo", info).putExtra("url", info.homeUrl);
					// Without Adv in the answer the activity gets no advInfo extra.
					if (answer.json.has("Adv")) {
						intent.putExtra("advInfo", new AdInfo(answer.json.getJSONObject("Adv")));
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							context.startActivity(intent);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The context must be an Activity for the dialog; the message can be
							// null for an exception that has none.
							showMessage((Activity) context, e.getMessage(), null);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Map pages load their places themselves: 161 is the map page in BaseActivity (or in the
	 * container for a negative mode), 162 the page on Google's maps.
	 */
	static void openMap(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		// 162 always opens as its own activity, whatever the mode; a negative mode needs container
		// and a BaseActivity context.
		if (item.actionType == 162) {
			context.startActivity(new Intent(context, CListGMapView.class).putExtra("ActionItem", item));
		} else if (mode < 0) {
			container.addView(new CListMapView((BaseActivity) context, item), params);
		} else {
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
					.putExtra("InnerItem", inner).putExtra("MapPage", true));
		}
	}

	/**
	 * The shop's pages by action type: the cart (main.CART_ACTION_TYPE) and an order of one item
	 * load first and open once they are there; the finish page shows the item's text.
	 */
	static void openShopPage(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		// The cart and order tasks are given mode and container and place the page themselves.
		if (item.actionType != WeShopFinishView.ACTION_TYPE) {
			AsyncTask task = item.actionType == main.CART_ACTION_TYPE ? new ShopCartTask(context, item, mode, inner, container, params)
					: new OrderSubmitTask(context, item, mode, inner, container, params);
			task.execute();
		} else if (mode < 0) {
			container.addView(new WeShopFinishView(context).showFinish((BaseActivity) context, item), params);
		} else {
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner);
			// Only mode 1 waits for a result; any other non-negative mode starts plainly.
			if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			} else {
				context.startActivity(intent);
			}
		}
	}

	/**
	 * The shop user's pages: 200009 (a user's home page) and 200010 (the user's own info) load
	 * first and open in the mode (a negative one puts them into container), 210 (the addresses)
	 * loads them first, 200012 opens the coupons, 211 (a new address) and 200011 (login by phone)
	 * open at once. False for other action types.
	 */
	static boolean openUserPage(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		switch (item.actionType) {
		case 200009:
			new HomePageLoadTask(context, item, mode, inner, container, params).execute();
			return true;
		case 200010:
			new UserInfoLoadTask(context, item, item.actionParam, mode, inner, container, params).execute();
			return true;
		case 210:
			// AddressListLoadTask gets neither inner nor container.
			new AddressListLoadTask(context, item, mode).execute();
			return true;
		case 200012:
			context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item));
			return true;
		case 211:
		case 200011:
			// Both open BaseActivity without the inner items, even for a negative mode.
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item);
			if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			} else {
				context.startActivity(intent);
			}
			return true;
		}
		return false;
	}

	/**
	 * Payments: 241 pays an order (PayTask), PaylistActivity.ACTION_TYPE an action; a web payment
	 * (type 10 with its page's address in data) opens in the browser. False for other actions.
	 */
	static boolean openPayment(Context context, ActionItem item) {
		if (item.actionType == 241) {
			new PayTask(context, item).execute();
		} else if (item.actionType == PaylistActivity.ACTION_TYPE) {
			((Activity) context).startActivityForResult(new Intent(context, PaylistActivity.class).putExtra("ActionItem", item), 60234);
		} else if (item.actionType == 10 && item.data != null) {
			// data is the payment page's address and opens in whichever app handles viewing it.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.data)));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * The user's messages (200016), the latest of each conversation, as openMap opens its page; the
	 * friends' feed (200017) loads its first page before it opens.
	 */
	static void openSocial(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		// A negative mode needs container and a BaseActivity context; otherwise BaseActivity opens
		// with the MessagePage flag.
		if (item.actionType == 200017) {
			new FriendDynamicLoadTask(context, item, mode, inner, container, params).execute();
		} else if (mode < 0) {
			container.addView(new WeShopMessageLastListView((BaseActivity) context), params);
		} else {
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
					.putExtra("InnerItem", inner).putExtra("MessagePage", true));
		}
	}

	/** Content and detail pages; the item's view type picks the page (see ContentOpenTask). */
	public static final int CONTENT_ACTION_TYPE = 310;

	/** The choices over a refused page: its status's actions, a retry unless it is the last page, cancel. */
	public static CharSequence[] statusChoices(Context context, StatusResponse status) {
		// Status actions come first, in order, so their indices match status.actions; retry
		// follows when shown and cancel is always last. Two actions on a page that is not the last
		// give four choices.
		ArrayList choices = new ArrayList();
		for (Object item : status.actions) {
			choices.add(((ActionItem) item).title);
		}
		if (!status.lastPage) {
			choices.add(context.getString(R.string.dialog_retry));
		}
		choices.add(context.getString(R.string.dialog_cancel));
		return (CharSequence[]) choices.toArray(new CharSequence[choices.size()]);
	}
}
