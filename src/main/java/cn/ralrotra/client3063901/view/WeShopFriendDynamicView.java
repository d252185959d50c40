/*
 * Shows a paged friends' feed in an XListView. setData builds the list from an already loaded
 * first page and registers this view as the list's load and reload listener. onLoadMore advances
 * pageIndex and starts a load-more task on a new thread; on the last page it only posts an update
 * task to the handler. onReload starts a refresh task on a new thread. The tasks reach the page
 * numbers, the item list, the adapter and the last-page flag through the static accessors, and
 * finishLoading sets the footer from that flag.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.XListView;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicLoadMoreTask;
import unnamed.FriendDynamicPage;
import unnamed.FriendDynamicRefreshTask;
import unnamed.FriendDynamicUpdateTask;
import unnamed.ListConfig;
import unnamed.RetryCallback;

/**
 * The friends' feed, 20 dynamics a page: the footer loads the next page, a pull from the top
 * loads the first page anew.
 */
public class WeShopFriendDynamicView extends LinearLayout implements XListView.LoadListener, RetryCallback {
	private BaseActivity activity;
	private XListView listView;
	/**
	 * Holds the isLastPage flag that onLoadMore and finishLoading read.
	 */
	private final ListConfig refreshList = new ListConfig(null);
	/**
	 * The list the adapter shows; tasks add to it through getDynamics.
	 */
	private final ArrayList dynamics = new ArrayList();
	private FriendDynamicAdapter adapter;
	private int pageIndex;
	private int pageCount;
	/**
	 * Tied to the Looper of the thread that builds the view.
	 */
	private final Handler handler = new Handler();

	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	/** Shows the first page, loaded before. */
	public void setData(BaseActivity activity, FriendDynamicPage page) {
		this.activity = activity;
		listView = new XListView(activity, null);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageIndex = page.paging.pageIndex;
		pageCount = page.paging.pageCount;
		// For example, page 1 of 1 marks the last page, while page 1 of 3 does not.
		refreshList.isLastPage = pageIndex == pageCount;
		dynamics.addAll(page.items);
		adapter = new FriendDynamicAdapter(this, activity, dynamics);
		listView.setAdapter(adapter);
		listView.setLoadListener(this);
		listView.setReloadCallback(this);
		finishLoading(this);
	}

	/** The next page, unless the last one is shown. */
	@Override
	public void onLoadMore() {
		if (refreshList.isLastPage) {
			// Posting defers the update task until the current callback has returned.
			handler.post(new FriendDynamicUpdateTask(this));
			return;
		}
		// Incremented before the thread starts, so the task sees the next page number, for example
		// 1 becomes 2.
		pageIndex++;
		new Thread(new FriendDynamicLoadMoreTask(this)).start();
	}

	@Override
	public void onReload() {
		new Thread(new FriendDynamicRefreshTask(this)).start();
	}

	/** The load has ended: the footer offers the next page unless the last one is shown. */
	public static void finishLoading(WeShopFriendDynamicView view) {
		// The argument is true only while more pages remain.
		view.listView.stopLoadMore(!view.refreshList.isLastPage);
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView view) {
		return view.activity;
	}

	public static ListConfig getRefreshList(WeShopFriendDynamicView view) {
		return view.refreshList;
	}

	public static ArrayList getDynamics(WeShopFriendDynamicView view) {
		return view.dynamics;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view) {
		return view.adapter;
	}

	public static int getPageIndex(WeShopFriendDynamicView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopFriendDynamicView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopFriendDynamicView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static Handler getHandler(WeShopFriendDynamicView view) {
		return view.handler;
	}
}
