/*
 * Lists the latest conversations in a ListView built in code. The list has a hidden progress
 * footer and, as its scroll listener, a ListConfig that holds a load-more listener for this view.
 * The constructor also registers an activity-result callback and starts the shared
 * LastMessageLoadTask on a new thread. A finished page is stored with setLastResult and passed to
 * showMessages. showMessages copies the page count, posts a LastMessageRefreshTask to the handler
 * and clears the loading flag. Other code reaches the page, the loading flag, the adapter, the
 * message list and both date formats through the static accessors.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.LastMessage;
import unnamed.LastMessageAdapter;
import unnamed.LastMessageDismissListener;
import unnamed.LastMessageLoadMoreListener;
import unnamed.LastMessageLoadTask;
import unnamed.LastMessageRefreshTask;
import unnamed.LastMessageResponse;
import unnamed.LastMessageResultListener;
import unnamed.ListConfig;

/**
 * The latest messages: one row per conversation, 20 a page, the next page loaded when the list is
 * scrolled to its end. A row opens the conversation; the list loads anew when it is closed.
 */
public class WeShopMessageLastListView extends LinearLayout {
	private BaseActivity activity;
	private ListView listView;
	private View footer;
	/**
	 * Becomes the list's scroll listener in the constructor; the load-more listener it wraps is
	 * given this view.
	 */
	private final ListConfig listConfig = new ListConfig(new LastMessageLoadMoreListener(this));
	private final ArrayList<LastMessage> messages = new ArrayList<LastMessage>();
	private LastMessageAdapter adapter;
	private LastMessageResponse lastResult;
	/**
	 * The current page, 1-based. pageCount stays 1 until the first result arrives.
	 */
	private int page = 1;
	private int pageCount = 1;
	private boolean loading;
	private final LastMessageLoadTask loadTask = new LastMessageLoadTask(this);
	private final Handler handler = new Handler();
	/**
	 * The first pattern is the full one with seconds; the display pattern drops the year and the
	 * seconds.
	 */
	private final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	public WeShopMessageLastListView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		listView = new ListView(activity);
		footer = new ProgressBar(activity);
		// The footer starts hidden.
		footer.setVisibility(View.GONE);
		// Added before any adapter is set, as older ListView versions require. The false makes the
		// footer not selectable, so taps on the spinner are not item clicks.
		listView.addFooterView(footer, null, false);
		listView.setOnScrollListener(listConfig);
		// -1 for both sides is MATCH_PARENT, so the list fills this layout.
		addView(listView, new LayoutParams(-1, -1));
		// Replaces any earlier result callback on the activity.
		activity.setActivityResultCallback(new LastMessageResultListener(this));
		// Started last, so the list, footer and scroll listener are all set before the task runs.
		new Thread(loadTask).start();
	}

	/** The page has loaded (on the loading thread): its rows are added on the UI thread. */
	public static void showMessages(WeShopMessageLastListView view) {
		// Needs setLastResult to have run; a null result or null paging throws here.
		view.pageCount = view.lastResult.paging.pageCount;
		view.handler.post(new LastMessageRefreshTask(view));
		// Cleared as soon as the refresh is queued, not once the rows are on screen.
		view.loading = false;
	}

	public static void showMessage(WeShopMessageLastListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new LastMessageDismissListener(view)).show();
	}

	/**
	 * These accessors return the live fields. setAdapter only stores the reference; it does not
	 * attach the adapter to the list.
	 */
	public static BaseActivity getHostActivity(WeShopMessageLastListView view) {
		return view.activity;
	}

	public static ListView getListView(WeShopMessageLastListView view) {
		return view.listView;
	}

	public static View getFooter(WeShopMessageLastListView view) {
		return view.footer;
	}

	public static ListConfig getListConfig(WeShopMessageLastListView view) {
		return view.listConfig;
	}

	public static ArrayList<LastMessage> getMessages(WeShopMessageLastListView view) {
		return view.messages;
	}

	public static LastMessageAdapter getAdapter(WeShopMessageLastListView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMessageLastListView view, LastMessageAdapter adapter) {
		view.adapter = adapter;
	}

	public static LastMessageResponse getLastResult(WeShopMessageLastListView view) {
		return view.lastResult;
	}

	public static void setLastResult(WeShopMessageLastListView view, LastMessageResponse result) {
		view.lastResult = result;
	}

	public static int getPage(WeShopMessageLastListView view) {
		return view.page;
	}

	public static void setPage(WeShopMessageLastListView view, int page) {
		view.page = page;
	}

	public static void nextPage(WeShopMessageLastListView view) {
		view.page++;
	}

	public static int getPageCount(WeShopMessageLastListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(WeShopMessageLastListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageLastListView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(WeShopMessageLastListView view) {
		return view.handler;
	}

	public static LastMessageLoadTask getLoadTask(WeShopMessageLastListView view) {
		return view.loadTask;
	}

	public static SimpleDateFormat getServerDateFormat(WeShopMessageLastListView view) {
		return view.serverDateFormat;
	}

	public static SimpleDateFormat getDisplayDateFormat(WeShopMessageLastListView view) {
		return view.displayDateFormat;
	}
}
