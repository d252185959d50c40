/*
 * Builds a title row with a home button, an empty-list text and a pull-to-refresh list with a
 * hidden progress footer. init attaches the adapter and callbacks and shows the first page it is
 * given; later pages and reloads run loadTask on a new thread, which posts show or an error back
 * to the UI thread through the handler. The fields page and refresh decide what loadTask fetches
 * and whether show replaces or appends the entries. loading is set as the task starts and cleared
 * in endLoad; listeners read and change this state through the static accessors.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.XListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListAdapter;
import unnamed.GalleryData;
import unnamed.HtmlModeController;
import unnamed.ListActivityResultListener;
import unnamed.ListHomeClickListener;
import unnamed.ListLoadCallback;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;

/**
 * A list page: its title with a home button above the entries, the next page loaded when the last
 * entry shows, the list loaded again when pulled down; a touched entry opens its action, a long
 * touch offers to remove it.
 */
public class CListView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private GalleryData data;
	private CListAdapter listAdapter;
	private final TextView titleView;
	private final XListView listView;
	private final TextView emptyView;
	private final View footerView;
	private final Handler handler = new Handler();
	/**
	 * Pages count from 1; load() sets it back to 1.
	 */
	private int page = 1;
	private int pageCount = 1;
	/**
	 * -1 means no first visible entry is recorded; load() resets it to -1.
	 */
	private int lastFirstItem = -1;
	private boolean loading;
	/**
	 * When true, show clears the entries before adding the page; only load() and setRefresh change
	 * it, so it stays true until setRefresh clears it.
	 */
	private boolean refresh;

	/** Loads the page of the list and shows it in the UI thread. */
	private final Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			loading = true;
			try {
				// Reads page when the thread runs, so a nextPage call made before the thread
				// starts fetches the following page.
				final GalleryData answer = ApiClient.loadList(activity, actionItem, "", page, 0, "");
				// show touches views and the adapter, so it must run on the UI thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						show(answer);
					}
				});
			} catch (final Exception e) {
				// On failure the footer is hidden and the pull released, then the exception's
				// message is shown; the entries and data stay as they were.
				handler.post(new Runnable() {
					@Override
					public void run() {
						endLoad();
						HtmlModeController.showMessage(activity, e.getMessage(), null);
					}
				});
			}
		}
	};

	public CListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout header = new LinearLayout(context);
		titleView = new TextView(context);
		titleView.setId(R.id.listview_head_title);
		titleView.setPadding(20, 16, 20, 16);
		// Width 0 with weight 1: the title takes whatever room the home button leaves.
		header.addView(titleView, new LayoutParams(0, -2, 1));
		Button home = new Button(context);
		home.setText(R.string.home);
		header.addView(home);
		addView(header);
		emptyView = new TextView(context);
		emptyView.setText(R.string.list_empty);
		emptyView.setPadding(20, 40, 20, 40);
		addView(emptyView);
		listView = new XListView(context, null);
		footerView = new ProgressBar(context);
		footerView.setVisibility(View.GONE);
		// The footer is added as not selectable.
		listView.addFooterView(footerView, null, false);
		addView(listView, new LayoutParams(-1, -1));
		home.setOnClickListener(new ListHomeClickListener(this));
	}

	/** Shows the loaded first page of the action's list. */
	public void init(BaseActivity activity, ActionItem item, GalleryData data) {
		this.activity = activity;
		actionItem = item;
		listAdapter = new CListAdapter(this, activity);
		listView.setAdapter(listAdapter);
		listView.setReloadCallback(new ListLoadCallback(this));
		listView.setScrollListener(new ListScrollListener(this));
		activity.actionCallback = new ListRefreshCallback(this);
		activity.setActivityResultCallback(new ListActivityResultListener(this, item));
		show(data);
	}

	/** A loaded page: added to the list, or in its place when the list loads again. */
	private void show(GalleryData answer) {
		// Called first so that a refused answer still ends the loading state.
		endLoad();
		if (!answer.status.success) {
			HtmlModeController.showMessage(activity, answer.status.message, answer.status);
			return;
		}
		// Replaced only by an answer that succeeded.
		data = answer;
		pageCount = answer.pageInfo.pageCount;
		// After two pages of 10 entries, a reload clears all 20 and adds the new page's 10.
		if (refresh) {
			listAdapter.items.clear();
		}
		listAdapter.items.addAll(answer.cardInfos);
		listAdapter.notifyDataSetChanged();
		titleView.setText(answer.title);
		// The empty text shows only when no entries remain after this page.
		emptyView.setVisibility(listAdapter.items.size() == 0 ? View.VISIBLE : View.GONE);
		activity.applyData(answer);
	}

	private void endLoad() {
		loading = false;
		footerView.setVisibility(View.GONE);
		// The current time as HH:mm, shown as the time of the last update.
		listView.onRefreshComplete(DateFormat.format("HH:mm", System.currentTimeMillis()).toString());
	}

	/** The list from its first page again. */
	public static void load(CListView view, BaseActivity activity) {
		// Replaces the host, so later messages and data go to it.
		view.activity = activity;
		view.page = 1;
		view.lastFirstItem = -1;
		view.refresh = true;
		new Thread(view.loadTask).start();
	}

	public static BaseActivity getActivity(CListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListView view) {
		return view.actionItem;
	}

	public static GalleryData getData(CListView view) {
		return view.data;
	}

	public static Handler getHandler(CListView view) {
		return view.handler;
	}

	public static int getLastFirstItem(CListView view) {
		return view.lastFirstItem;
	}

	public static void setLastFirstItem(CListView view, int item) {
		view.lastFirstItem = item;
	}

	public static int getPage(CListView view) {
		return view.page;
	}

	public static void nextPage(CListView view) {
		view.page++;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setRefresh(CListView view, boolean refresh) {
		view.refresh = refresh;
	}

	public static View getFooterView(CListView view) {
		return view.footerView;
	}

	public static Runnable getLoadTask(CListView view) {
		return view.loadTask;
	}

	public static View getEmptyView(CListView view) {
		return view.emptyView;
	}

	public static ListView getListView(CListView view) {
		return view.listView;
	}

	public static CListAdapter getListAdapter(CListView view) {
		return view.listAdapter;
	}
}
