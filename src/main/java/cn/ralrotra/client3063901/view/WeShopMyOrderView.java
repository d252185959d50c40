/*
 * Lists the user's orders in an inflated layout with a hidden progress footer and an empty-state
 * view. Scroll events reach an OrderListScrollListener through an anonymous listener that forwards
 * only onScroll. showOrders must run before any loading. It stores the activity and action
 * parameter, titles the activity, installs the result and home listeners, and creates the helper,
 * which receives the first page. Later pages arrive from the loading thread through
 * onOrdersLoaded, which posts helper.showOrder. showOrder stores the page, runs an
 * OrderListUpdateTask in place, refreshes the adapter and toggles the empty view. onPageFailed
 * rolls the page number back on the handler's thread.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ListConfig;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderInfo;
import unnamed.OpenMainClickListener;
import unnamed.OrderDismissListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListScrollListener;
import unnamed.OrderListUpdateTask;
import unnamed.OrderLoadTask;
import unnamed.OrderRefreshResultListener;
import unnamed.ScrollListener;
import unnamed.WeShopMyOrderHelper;

/**
 * [我的订单] The user's orders, 20 a page, the next page loaded when the list reaches its end;
 * each with its first two actions. A page that closes with 60235 has changed an order: the list
 * loads again from its first page.
 */
public class WeShopMyOrderView extends RelativeLayout {
	private BaseActivity activity;
	private final Handler handler = new Handler();
	private final ListView listView;
	private final View loadingFooter;
	private final View emptyView;
	/**
	 * Built without a listener; scrolling is handled by the anonymous listener set in the
	 * constructor.
	 */
	private final ListConfig listConfig = new ListConfig();
	/**
	 * A raw list whose element type is set by whatever fills it.
	 */
	private final ArrayList orders = new ArrayList();
	private final OrderLoadTask loadTask = new OrderLoadTask(this);
	private WeShopMyOrderHelper helper;
	private MyOrderInfo orderResponse;
	private OrderListAdapter adapter;
	private String actionParam;
	private int page = 1;
	/**
	 * 0 until the first page is shown.
	 */
	private int pageCount;
	/**
	 * Starts at -1, a value no list position takes, so it means nothing is stored yet.
	 */
	private int lastFirstVisible = -1;
	private boolean loading;

	public WeShopMyOrderView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_my_order, this);
		listView = (ListView) findViewById(R.id.weshop_order_list);
		emptyView = findViewById(R.id.weshop_order_empty);
		loadingFooter = new ProgressBar(context);
		loadingFooter.setVisibility(View.GONE);
		// The single-argument form makes the footer selectable. It is added before any adapter is
		// set.
		listView.addFooterView(loadingFooter);
		final ScrollListener scrollListener = new OrderListScrollListener(this);
		// Android's callback also passes the list and has a separate scroll-state method. The
		// forwarder drops both and passes on only the three counts.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visibleCount, int total) {
				scrollListener.onScroll(first, visibleCount, total);
			}
		});
		findViewById(R.id.weshop_order_go_shopping).setOnClickListener(new OpenMainClickListener(this));
	}

	/** Shows the first page of the orders that actionParam chose, under the hint as title. */
	public void showOrders(BaseActivity activity, MyOrderInfo info, String hintStr, String actionParam) {
		this.activity = activity;
		this.actionParam = actionParam;
		// Without a hint, the title falls back to the all-orders string.
		activity.showTitle(hintStr != null ? hintStr : activity.getString(R.string.weshop_message_order_all), null);
		activity.setActivityResultCallback(new OrderRefreshResultListener(this));
		// This looks in the activity's own layout, not this view's, so the activity must contain
		// headerHome.
		activity.findViewById(R.id.headerHome).setOnClickListener(new MyOrderHomeClickListener(this));
		// A fresh helper is made on each call. onOrdersLoaded uses it later, so it must exist
		// before any page loads.
		helper = new WeShopMyOrderHelper(this);
		helper.showOrder(info);
	}

	/** Adds a loaded page to the list (the first page: the list anew). */
	public void showOrder(MyOrderInfo info) {
		orderResponse = info;
		pageCount = info.pageCount;
		// run() is called directly, so the update happens on this thread before the adapter is
		// notified and before the empty check below.
		new OrderListUpdateTask(this).run();
		// The adapter is null until setAdapter runs; until then notification is skipped.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Decided after the update, from the orders list as it now stands.
		emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** From the loading thread: the loaded page is shown on the UI thread. */
	public static void onOrdersLoaded(final WeShopMyOrderView view) {
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				// orderResponse is read when the runnable runs, not when it was posted, so the
				// page stored last is the one shown.
				view.helper.showOrder(view.orderResponse);
			}
		});
	}

	/** From the loading thread: a page that did not load is given back and its footer hidden. */
	public static void onPageFailed(final WeShopMyOrderView view) {
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				view.loadingFooter.setVisibility(View.GONE);
				// Gives back the failed page: page 3 becomes 2, and page 1 stays 1 through max.
				view.page = Math.max(1, view.page - 1);
				// Cleared so that a later scroll can ask for the page again.
				view.loading = false;
			}
		});
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderDismissListener(view)).show();
	}

	/**
	 * These accessors return the live fields; getLoadTask exposes the load task only as a
	 * Runnable.
	 */
	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static String getActionParam(WeShopMyOrderView view) {
		return view.actionParam;
	}

	public static Handler getHandler(WeShopMyOrderView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static View getLoadingFooter(WeShopMyOrderView view) {
		return view.loadingFooter;
	}

	public static ListConfig getListConfig(WeShopMyOrderView view) {
		return view.listConfig;
	}

	public static ArrayList getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static Runnable getLoadTask(WeShopMyOrderView view) {
		return view.loadTask;
	}

	public static MyOrderInfo getOrderResponse(WeShopMyOrderView view) {
		return view.orderResponse;
	}

	public static void setOrderResponse(WeShopMyOrderView view, MyOrderInfo response) {
		view.orderResponse = response;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.adapter = adapter;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	/**
	 * No check is made; any value is stored.
	 */
	public static void setPage(WeShopMyOrderView view, int page) {
		view.page = page;
	}

	public static void nextPage(WeShopMyOrderView view) {
		view.page++;
	}

	public static int getPageCount(WeShopMyOrderView view) {
		return view.pageCount;
	}

	public static int getLastFirstVisible(WeShopMyOrderView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(WeShopMyOrderView view, int first) {
		view.lastFirstVisible = first;
	}

	public static boolean isLoading(WeShopMyOrderView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}
}
