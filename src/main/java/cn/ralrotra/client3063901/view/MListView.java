/*
 * Keeps a card list's paging state and hands it to loader and adapter tasks through static
 * accessors. showCoupons sets the footer listener, which advances the page number and loads on a
 * new thread, and the pull-down callback, which posts a refresh. reload starts again from page
 * one. notifyDataChanged then posts the adapter update, followed by the footer and header reset,
 * to the view's handler.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.XListView;
import unnamed.ActionItem;
import unnamed.CouponListInfo;
import unnamed.ListAdapterUpdater;
import unnamed.ListConfig;
import unnamed.ListItemAdapter;
import unnamed.ListLoadTask;
import unnamed.ListRefreshRunnable;
import unnamed.ListRefreshRunnable2;
import unnamed.RetryCallback;

/**
 * A card list page: its entries with image, title and price, twenty a page; the footer loads the
 * next page, the list loads again when pulled down, and an empty list when its words are touched.
 */
public class MListView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private CouponListInfo result;
	private List items;
	private ListItemAdapter adapter;
	/**
	 * Created with the view and never replaced; tasks reach it through getListConfig.
	 */
	private final ListConfig listConfig = new ListConfig();
	private final XListView listView;
	/**
	 * Bound to the looper of the thread that builds the view, and every post in this class goes to
	 * it, so the posts run one after another in the order they were made.
	 */
	private final Handler handler = new Handler();
	/**
	 * Pages count from one; reload resets pageIndex to 1 but leaves totalPages as the last page
	 * info set it.
	 */
	private int pageIndex = 1;
	private int totalPages = 1;

	public MListView(Context context) {
		super(context);
		listView = new XListView(context, null);
		TextView emptyView = new TextView(context);
		emptyView.setText(R.string.list_empty);
		// Padding is in pixels: 20 left and right, 40 top and bottom.
		emptyView.setPadding(20, 40, 20, 40);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.post(new ListRefreshRunnable2(MListView.this));
			}
		});
		addView(listView);
		addView(emptyView);
		// Both children fill the frame, and the list is given emptyView to show in its place when
		// it has no entries.
		listView.setEmptyView(emptyView);
	}

	/** Shows the loaded first page of the card list that the action names. */
	public void showCoupons(BaseActivity activity, ActionItem item, CouponListInfo couponList) {
		this.activity = activity;
		actionItem = item;
		result = couponList;
		listView.setLoadListener(new XListView.LoadListener() {
			@Override
			public void onLoadMore() {
				// The page number rises before the thread starts, so getPageIndex already gives
				// the next page when the task runs.
				pageIndex++;
				new Thread(new ListLoadTask(MListView.this)).start();
			}
		});
		listView.setReloadCallback(new RetryCallback() {
			@Override
			public void onReload() {
				handler.post(new ListRefreshRunnable(MListView.this));
			}
		});
		// Without page info the earlier values stay, and on a fresh view both are 1, so hasMore is
		// false. With pageIndex 1 and pageCount 3, hasMore is true; at 3 of 3 it is false.
		if (couponList.pageInfo != null) {
			pageIndex = couponList.pageInfo.pageIndex;
			totalPages = couponList.pageInfo.pageCount;
		}
		listView.hasMore = pageIndex < totalPages;
		notifyDataChanged(this);
	}

	/** Shows the last loaded page in the UI thread; the footer offers the next page while there is one. */
	public static void notifyDataChanged(final MListView view) {
		// The adapter update is queued first, so the footer and refresh time are reset only after
		// it. hasMore is read when the second runnable runs, not when it is posted.
		view.handler.post(new ListAdapterUpdater(view));
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				view.listView.stopLoadMore(view.listView.hasMore);
				// The refresh time is the current hour and minute in 24-hour form, for example
				// 14:05.
				view.listView.onRefreshComplete(DateFormat.format("HH:mm", System.currentTimeMillis()).toString());
			}
		});
	}

	/** The list from its first page again. */
	public static void reload(MListView view) {
		view.pageIndex = 1;
		// Each call starts its own thread with a new ListLoadTask.
		new Thread(new ListLoadTask(view)).start();
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(MListView view) {
		return view.actionItem;
	}

	public static ListConfig getListConfig(MListView view) {
		return view.listConfig;
	}

	public static CouponListInfo getResult(MListView view) {
		return view.result;
	}

	public static void setResult(MListView view, CouponListInfo result) {
		view.result = result;
	}

	public static Handler getHandler(MListView view) {
		return view.handler;
	}

	public static int getPageIndex(MListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(MListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getTotalPages(MListView view) {
		return view.totalPages;
	}

	public static void setTotalPages(MListView view, int totalPages) {
		view.totalPages = totalPages;
	}

	public static XListView getListView(MListView view) {
		return view.listView;
	}

	public static List getItems(MListView view) {
		return view.items;
	}

	public static void setItems(MListView view, List items) {
		view.items = items;
	}

	public static ListItemAdapter getAdapter(MListView view) {
		return view.adapter;
	}

	public static void setAdapter(MListView view, ListItemAdapter adapter) {
		view.adapter = adapter;
	}
}
