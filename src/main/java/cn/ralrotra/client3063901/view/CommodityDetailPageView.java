/*
 * Holds the state of a commodity page and hands it to helper tasks through static accessors,
 * because every field is private. init wires the pull-down scroll view and the activity's action
 * callback. It then passes the page's JSON text to setUI, which parses it on the calling thread
 * and posts the binding to the view's handler. A reload shows the loading dialog and runs the
 * shared load task on a new thread, and a refused load comes back through showStatus. The widget
 * getters look each view up in the inflated layout on every call instead of caching it.
 */
package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ChoiceDialogListener;
import unnamed.DetailBindTask;
import unnamed.DetailData;
import unnamed.HtmlLoadTask;
import unnamed.HtmlModeController;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.StatusResponse;
import unnamed.ViewRefreshTask;
import unnamed.ViewStateUpdateTask;

/**
 * A commodity's page: its pictures, title, prices, stock and tag, its button, its shop, an action
 * block, a second item and a gallery, each with what it opens, and a share button. Pulled down, it
 * loads anew.
 */
public class CommodityDetailPageView extends RelativeLayout {
	/**
	 * Set only by init, so every accessor returns null for it until init has run.
	 */
	private BaseActivity activity;
	private ActionItem actionItem;
	private HtmlPage result;
	private boolean loading;
	/**
	 * Created in init; reload and showStatus both call it, so neither may run before init without
	 * a NullPointerException.
	 */
	private LoadingDialog progressDialog;
	/**
	 * Built with no looper argument, so it posts to the looper of the thread that constructs the
	 * view, and the binding queued by setUI runs there.
	 */
	private final Handler handler = new Handler();
	/**
	 * One Runnable instance, created with the view and handed to every thread that reload starts.
	 */
	private final Runnable loadTask = new HtmlLoadTask(this);
	/**
	 * Only the static setters below assign these, so they stay null until some caller fills them.
	 */
	private String[] pictures;
	private ArrayList pictureList;
	/**
	 * Actions for the button, the shop panel, the second button and the second item; like the
	 * pictures, they are set from outside through the setters and are null until then.
	 */
	private ActionItem buttonInfo;
	private ActionItem shopAction;
	private ActionItem secondButtonInfo;
	private ActionItem secondItem;

	public CommodityDetailPageView(Context context) {
		super(context);
		// Inflates commodity_detail with this view as parent, so each widget getter below searches
		// that layout.
		inflate(context, R.layout.commodity_detail, this);
	}

	/** Shows the loaded page of the item. */
	public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		this.activity = activity;
		actionItem = item;
		result = page;
		progressDialog = LoadingDialog.create(activity);
		// The scroll view is told which child it scrolls, and its pull-down callback receives this
		// view.
		MyScrollViewTo scroll = (MyScrollViewTo) findViewById(R.id.commodity_scroll);
		scroll.scroller = findViewById(R.id.commodity_content);
		scroll.setReloadCallback(new ViewStateUpdateTask(this));
		// The activity holds one action callback, and this overwrites whatever an earlier page set
		// there.
		activity.actionCallback = new ViewRefreshTask(this);
		// Binding starts at once from the page already loaded; init itself starts no load.
		setUI(activity, page.detail.html);
	}

	/** Shows the commodity (the JSON text of the page) in the UI thread; text that is no commodity shows none. */
	public void setUI(Activity activity, String html) {
		DetailData data = null;
		try {
			// Parsing runs on the caller's thread; only the binding is posted.
			data = new DetailData(new JSONObject(html));
		} catch (Exception e) {
			ApiClient.logTagged("AppDebug", "commodity data: " + e);
		}
		// Cleared before the bind task is queued, not after it runs.
		loading = false;
		handler.post(new DetailBindTask(this, data, activity));
	}

	/** Tells of a refused load: the server's message over its actions, a retry and cancel. */
	public void showStatus(Activity activity, StatusResponse status) {
		// The flag is cleared and the dialog closed before the alert appears, so no loading state
		// remains while the choice is open.
		loading = false;
		progressDialog.dismiss();
		// The same label array is given both to the dialog and to its listener.
		CharSequence[] items = HtmlModeController.statusChoices(activity, status);
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new ChoiceDialogListener(this, status, activity, items)).show();
	}

	/** Loads the page again, with the loading dialog. */
	public static void reload(CommodityDetailPageView view, BaseActivity activity) {
		// The dialog is shown on the caller's thread, while each call runs the load on a new
		// Thread.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/**
	 * Helper classes receive the view as an argument and reach its private state only through
	 * these static methods.
	 */
	public static BaseActivity getActivity(CommodityDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView view) {
		return view.actionItem;
	}

	public static HtmlPage getResult(CommodityDetailPageView view) {
		return view.result;
	}

	public static void setResult(CommodityDetailPageView view, HtmlPage result) {
		view.result = result;
	}

	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(CommodityDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(CommodityDetailPageView view) {
		return view.loadTask;
	}

	public static String[] getPictures(CommodityDetailPageView view) {
		return view.pictures;
	}

	public static void setPictures(CommodityDetailPageView view, String[] pictures) {
		view.pictures = pictures;
	}

	public static ArrayList getPictureList(CommodityDetailPageView view) {
		return view.pictureList;
	}

	public static void setPictureList(CommodityDetailPageView view, ArrayList pictureList) {
		view.pictureList = pictureList;
	}

	public static ActionItem getButtonInfo(CommodityDetailPageView view) {
		return view.buttonInfo;
	}

	public static void setButtonInfo(CommodityDetailPageView view, ActionItem action) {
		view.buttonInfo = action;
	}

	public static ActionItem getShopAction(CommodityDetailPageView view) {
		return view.shopAction;
	}

	public static void setShopAction(CommodityDetailPageView view, ActionItem action) {
		view.shopAction = action;
	}

	public static ActionItem getSecondButtonInfo(CommodityDetailPageView view) {
		return view.secondButtonInfo;
	}

	public static void setSecondButtonInfo(CommodityDetailPageView view, ActionItem action) {
		view.secondButtonInfo = action;
	}

	public static ActionItem getSecondItem(CommodityDetailPageView view) {
		return view.secondItem;
	}

	public static void setSecondItem(CommodityDetailPageView view, ActionItem action) {
		view.secondItem = action;
	}

	/**
	 * Each getter calls findViewById anew and casts the result, so an id that names another widget
	 * type throws ClassCastException and an id absent from the layout gives null.
	 */
	public static ImageView getMainImage(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.commodity_image);
	}

	public static TextView getTitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_title);
	}

	public static TextView getSubtitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_subtitle);
	}

	public static TextView getPriceView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_price);
	}

	public static TextView getOldPriceView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_old_price);
	}

	public static TextView getDiscountView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_discount);
	}

	public static TextView getStockView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_stock);
	}

	public static TextView getTagView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_tag);
	}

	public static View getButtonView(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_button);
	}

	public static TextView getButtonTextView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_button_text);
	}

	public static View getShopPanel(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_shop);
	}

	public static TextView getShopTitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_shop_title);
	}

	public static TextView getShopSubtitleView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_shop_subtitle);
	}

	public static TextView getShopDetailView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_shop_detail);
	}

	public static View getSecondButtonView(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_second_button);
	}

	public static TextView getSecondButtonTextView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_second_button_text);
	}

	public static View getSecondPanel(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_second);
	}

	public static View getSecondClickView(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_second_item);
	}

	public static ImageView getSecondImageView(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.commodity_second_image);
	}

	public static TextView getSecondNameView(CommodityDetailPageView view) {
		return (TextView) view.findViewById(R.id.commodity_second_name);
	}

	public static ImageView getSecondLogoView(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.commodity_second_logo);
	}

	public static View getGalleryPanel(CommodityDetailPageView view) {
		return view.findViewById(R.id.commodity_gallery_panel);
	}

	public static Gallery getGalleryView(CommodityDetailPageView view) {
		return (Gallery) view.findViewById(R.id.commodity_gallery);
	}

	public static ImageView getShareButton(CommodityDetailPageView view) {
		return (ImageView) view.findViewById(R.id.commodity_share);
	}
}
