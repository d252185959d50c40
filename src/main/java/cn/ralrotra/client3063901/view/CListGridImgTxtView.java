package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.FrameLayout;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.XListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.GalleryData;
import unnamed.GridLoadListener;
import unnamed.GridPageListener;
import unnamed.GridScrollListener;
import unnamed.HtmlModeController;
import unnamed.ImgTxtRowAdapter;
import unnamed.LoadingDialog;

/**
 * An image-and-text grid page: the list's entries as cells of image and title, two a row; the next
 * page loads when the last row shows, the grid loads again when pulled down, a touched cell opens
 * its entry's action.
 */
public class CListGridImgTxtView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private final XListView refreshView;
	private final ArrayList cardInfos = new ArrayList();
	private ImgTxtRowAdapter adapter;
	private final Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	/**
	 * Empty until the first load ends; after that, the time of the last load as HH:mm.
	 */
	private String lastUpdated = "";
	private int page = 1;
	private int pageCount = 1;
	private int lastFirstItem = -1;
	private boolean loading;
	private boolean refreshing;

	/** Loads the page of the grid and shows it in the UI thread. */
	private final Runnable loadRunnable = new Runnable() {
		@Override
		public void run() {
			// Set in the loading thread; endLoad clears it in the UI thread.
			loading = true;
			try {
				final GalleryData answer = ApiClient.loadList(activity, actionItem, "", page, 0, "");
				handler.post(new Runnable() {
					@Override
					public void run() {
						show(answer);
					}
				});
			} catch (final Exception e) {
				// A failed load still ends the pull and the loading dialog before the message
				// shows.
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

	public CListGridImgTxtView(Context context) {
		super(context);
		refreshView = new XListView(context, null);
		addView(refreshView);
	}

	/** Shows the loaded first page of the action's list. */
	public void init(BaseActivity activity, ActionItem item, GalleryData data) {
		this.activity = activity;
		actionItem = item;
		loadingDialog = LoadingDialog.create(activity);
		adapter = new ImgTxtRowAdapter(activity, cardInfos);
		refreshView.setAdapter(adapter);
		refreshView.setReloadCallback(new GridLoadListener(this));
		refreshView.setOnScrollListener(new GridScrollListener(this));
		activity.actionCallback = new GridPageListener(this);
		show(data);
	}

	/** A loaded page: added to the grid, or in its place when the grid loads again. */
	private void show(GalleryData answer) {
		// Ends the load first, so a refused page also stops the pull and the dialog.
		endLoad();
		if (!answer.status.success) {
			HtmlModeController.showMessage(activity, answer.status.message, answer.status);
			return;
		}
		// Taken only from a page that succeeded; a refused one leaves the count as it was.
		pageCount = answer.pageInfo.pageCount;
		// A reload replaces the cells; a next page is added after them.
		if (refreshing) {
			cardInfos.clear();
		}
		cardInfos.addAll(answer.cardInfos);
		adapter.notifyDataSetChanged();
		activity.applyData(answer);
	}

	private void endLoad() {
		loading = false;
		loadingDialog.dismiss();
		// Stored so that getLastUpdated gives the same time the pull-down shows.
		lastUpdated = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
		refreshView.onRefreshComplete(lastUpdated);
	}

	/** The grid from its first page again. */
	public static void reload(CListGridImgTxtView view) {
		// Set before the thread starts, so the load runs with page 1 and replaces the grid.
		view.page = 1;
		view.lastFirstItem = -1;
		view.refreshing = true;
		new Thread(view.loadRunnable).start();
	}

	public static XListView getRefreshView(CListGridImgTxtView view) {
		return view.refreshView;
	}

	public static String getLastUpdated(CListGridImgTxtView view) {
		return view.lastUpdated;
	}

	public static int getLastFirstItem(CListGridImgTxtView view) {
		return view.lastFirstItem;
	}

	public static void setLastFirstItem(CListGridImgTxtView view, int item) {
		view.lastFirstItem = item;
	}

	public static int getPage(CListGridImgTxtView view) {
		return view.page;
	}

	public static void nextPage(CListGridImgTxtView view) {
		view.page++;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setRefreshing(CListGridImgTxtView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static LoadingDialog getLoadingDialog(CListGridImgTxtView view) {
		return view.loadingDialog;
	}

	public static Runnable getLoadRunnable(CListGridImgTxtView view) {
		return view.loadRunnable;
	}
}
