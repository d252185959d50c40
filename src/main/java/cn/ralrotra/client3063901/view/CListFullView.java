/*
 * Shows a server list over the whole page, with pull-to-refresh and paging. The constructor stacks
 * an XListView that takes the free height, an empty-list text and a hidden progress footer. init
 * stores the activity, action and first loaded page, puts reload and scroll listeners on the list
 * and the activity's action callback, then shows that page. reload resets paging and runs the
 * shared loadRunnable on a new thread. The helper classes reach page, pageCount, loading,
 * refreshing, result and the card lists through the static accessors; results reach the views
 * through uiHandler.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.XListView;
import unnamed.ActionItem;
import unnamed.FullViewLoadRunnable;
import unnamed.FullViewPageListener;
import unnamed.FullViewReloadListener;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdateRunnable;
import unnamed.GalleryData;
import unnamed.HtmlModeController;
import unnamed.ImageLoader;
import unnamed.StatusResponse;

/**
 * A list page over the whole page: its entries (or its cards) in rows, the next page loaded when
 * the last row shows, the list loaded again when pulled down.
 */
public class CListFullView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private GalleryData result;
	private final XListView listView;
	private final View footerView;
	private final Handler uiHandler = new Handler();
	/**
	 * Only exposed through getters; this class never adds to either list.
	 */
	private final ArrayList cardInfos = new ArrayList();
	private final ArrayList cardItems = new ArrayList();
	private final FullViewLoadRunnable loadRunnable = new FullViewLoadRunnable(this);
	/**
	 * The page last asked for: nextPage advances it and reload sets it back to 1.
	 */
	private int page = 1;
	/**
	 * Taken from each loaded page's pageInfo; it starts at 1.
	 */
	private int pageCount = 1;
	/**
	 * -1 means no first visible row is recorded; reload puts it back.
	 */
	private int lastFirstItem = -1;
	private boolean loading;
	private boolean refreshing;
	private boolean firstLoad = true;

	public CListFullView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new XListView(context, null);
		footerView = new ProgressBar(context);
		footerView.setVisibility(View.GONE);
		TextView emptyView = new TextView(context);
		emptyView.setText(R.string.list_empty);
		emptyView.setPadding(20, 40, 20, 40);
		// -1 is MATCH_PARENT. Height 0 with weight 1 lets the list take whatever height the empty
		// text and footer leave.
		addView(listView, new LayoutParams(-1, 0, 1));
		addView(emptyView);
		addView(footerView);
		// The list shows the empty text in its place while its adapter has no rows.
		listView.setEmptyView(emptyView);
	}

	/** Shows the loaded first page of the action's list. */
	public void init(BaseActivity activity, ActionItem item, GalleryData data) {
		this.activity = activity;
		actionItem = item;
		result = data;
		listView.setReloadCallback(new FullViewReloadListener(this));
		listView.setScrollListener(new FullViewScrollListener(this));
		activity.actionCallback = new FullViewPageListener(this);
		// The first page arrives already loaded in data, so no request is made here.
		onLoadSucceeded(this);
	}

	/** A refused load: the list holds the message; the page ends its loading and tells it. */
	public void showStatus(StatusResponse status) {
		// Stops both the pull indicator and the footer spinner, and clears loading.
		finishRefresh(this);
		loading = false;
		footerView.setVisibility(View.GONE);
		HtmlModeController.showMessage(activity, status.message, status);
	}

	/** The list from its first page again. */
	public static void reload(CListFullView view) {
		view.page = 1;
		view.lastFirstItem = -1;
		view.refreshing = true;
		// Each call starts a new thread; reload checks neither loading nor refreshing, so the
		// caller decides whether a load may start.
		new Thread(view.loadRunnable).start();
	}

	public static void finishRefresh(CListFullView view) {
		// The pull indicator is given the current time as HH:mm, for example 14:05.
		view.listView.onRefreshComplete(DateFormat.format("HH:mm", System.currentTimeMillis()).toString());
	}

	/** Takes the page count of the loaded page and shows the page. */
	public static void onLoadSucceeded(CListFullView view) {
		// result must be set first, by init or setResult. The count is taken at once, and the view
		// update runs later on the UI thread.
		view.pageCount = view.result.pageInfo.pageCount;
		view.uiHandler.post(new FullViewUpdateRunnable(view));
	}

	public static int getLastFirstItem(CListFullView view) {
		return view.lastFirstItem;
	}

	public static void setLastFirstItem(CListFullView view, int item) {
		view.lastFirstItem = item;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	public static void nextPage(CListFullView view) {
		view.page++;
	}

	public static int getPageCount(CListFullView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(CListFullView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListFullView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static void setFirstLoad(CListFullView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static View getFooterView(CListFullView view) {
		return view.footerView;
	}

	public static Runnable getLoadRunnable(CListFullView view) {
		return view.loadRunnable;
	}

	public static GalleryData getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, GalleryData result) {
		view.result = result;
	}

	public static BaseActivity getHostContext(CListFullView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListFullView view) {
		return view.actionItem;
	}

	/** The width the page shows images at, for the server. */
	public static String getExtraParam(CListFullView view) {
		// Example: a screenWidth of 720 gives "&Width=720".
		return "&Width=" + view.activity.screenWidth;
	}

	public static Handler getUiHandler(CListFullView view) {
		return view.uiHandler;
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static ArrayList getCardInfos(CListFullView view) {
		return view.cardInfos;
	}

	public static ArrayList getCardItems(CListFullView view) {
		return view.cardItems;
	}

	public static ImageLoader getImageLoader(CListFullView view) {
		// The activity's loader, so it cannot be used before init.
		return view.activity.imageLoader;
	}
}
