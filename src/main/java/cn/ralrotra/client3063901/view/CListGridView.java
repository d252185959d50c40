package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.GridChoiceAdapter;
import unnamed.GridItemDialogListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.ListOpenTask;
import unnamed.LoadingDialog;
import unnamed.StatusResponse;

/**
 * A waterfall grid page: a menu of choices above a grid of square images, three a row. The images
 * are the list's entries, or its cards (a touched card shows the list for itself); the next page
 * loads when the last row shows.
 */
public class CListGridView extends LinearLayout {
	private static final int COLUMNS = 3;
	private BaseActivity activity;
	private ActionItem request;
	private GalleryData result;
	private final GridView menuView;
	private final GridView gridView;
	private final ArrayList menuItems = new ArrayList();
	private final ArrayList cardInfoList = new ArrayList();
	private final ArrayList cardItemList = new ArrayList();
	private final Handler handler = new Handler();
	private final GridLoadTask loadTask = new GridLoadTask(this);
	private LoadingDialog progressDialog;
	private int selectedIndex;
	private int page = 1;
	private int pageCount = 1;
	private boolean loading;
	private boolean refresh;
	private boolean firstLoad = true;

	public CListGridView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		menuView = new GridView(context);
		gridView = new GridView(context);
		gridView.setNumColumns(COLUMNS);
		addView(menuView);
		// -1 by -1 is match parent: the grid takes the room left under the menu.
		addView(gridView, new LayoutParams(-1, -1));
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Loads only when the rows overflow the grid, the last one shows, a later page
				// exists and no load runs.
				if (visible < total && first + visible == total && page < pageCount && !loading) {
					// Set before the thread starts, so further scroll events in this pass start no
					// second load.
					loading = true;
					refresh = false;
					// Raised before the thread starts; the check above keeps page at or below
					// pageCount.
					page++;
					progressDialog.show();
					new Thread(loadTask).start();
				}
			}
		});
	}

	/** Shows the loaded first page of the action's list. */
	public void init(BaseActivity activity, ActionItem item, GalleryData data) {
		this.activity = activity;
		request = item;
		progressDialog = LoadingDialog.create(activity);
		result = data;
		refreshView(this);
	}

	/** The menu of the first page; the chosen entry is lit. */
	public void initMenu(ArrayList items) {
		menuItems.clear();
		menuItems.addAll(items);
		// One column for each entry keeps the menu on one row; it has at least one column when
		// empty.
		menuView.setNumColumns(Math.max(1, items.size()));
		menuView.setAdapter(new GridChoiceAdapter(this, menuItems));
	}

	/**
	 * Needs initMenu first: the cast expects the GridChoiceAdapter that it sets.
	 */
	public static void updateMenu(CListGridView grid, ArrayList items) {
		grid.menuItems.clear();
		grid.menuItems.addAll(items);
		((GridChoiceAdapter) grid.menuView.getAdapter()).notifyDataSetChanged();
	}

	/** A refused load: its message over its actions, a retry when it may be tried again, and cancel. */
	public void showStatus(Context context, StatusResponse status) {
		// Clears the flag so that a scroll to the last row may load again.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = ListOpenTask.statusChoices(context, status);
		new AlertDialog.Builder(context).setTitle(status.message)
				.setItems(items, new GridItemDialogListener(this, status, context, items)).show();
	}

	/** The grid from its first page again, for the chosen menu entry. */
	public static void reload(CListGridView grid) {
		// Set before the thread starts, so the load runs with page 1 as a refresh.
		grid.page = 1;
		grid.refresh = true;
		grid.progressDialog.show();
		new Thread(grid.loadTask).start();
	}

	/** Takes the page count of the loaded page and shows the page in the UI thread. */
	public static void refreshView(CListGridView grid) {
		// Taken from the result just set; each loaded page sets it again.
		grid.pageCount = grid.result.pageInfo.pageCount;
		// Posted, so the grid changes on the thread that made the handler.
		grid.handler.post(new GridRefreshTask(grid));
	}

	/** The chosen menu entry is lit, and the grid loads for it. */
	public static void setSelectedAction(CListGridView grid, ActionItem item) {
		grid.selectedIndex = grid.menuItems.indexOf(item);
		grid.request = item;
	}

	public static int getSelectedIndex(CListGridView grid) {
		return grid.selectedIndex;
	}

	public static BaseActivity getActivity(CListGridView grid) {
		return grid.activity;
	}

	public static LoadingDialog getProgressDialog(CListGridView grid) {
		return grid.progressDialog;
	}

	public static Runnable getLoadTask(CListGridView grid) {
		return grid.loadTask;
	}

	public static ActionItem getRequest(CListGridView grid) {
		return grid.request;
	}

	public static int getPage(CListGridView grid) {
		return grid.page;
	}

	public static void setPage(CListGridView grid, int page) {
		grid.page = page;
	}

	public static boolean isRefresh(CListGridView grid) {
		return grid.refresh;
	}

	public static void setRefresh(CListGridView grid, boolean refresh) {
		grid.refresh = refresh;
	}

	public static void setLoading(CListGridView grid, boolean loading) {
		grid.loading = loading;
	}

	public static void setFirstLoad(CListGridView grid, boolean firstLoad) {
		grid.firstLoad = firstLoad;
	}

	public static ArrayList getCardInfoList(CListGridView grid) {
		return grid.cardInfoList;
	}

	public static ArrayList getCardItemList(CListGridView grid) {
		return grid.cardItemList;
	}

	/** The edge of a grid cell: a third of the screen's width. */
	public static int getItemSize(CListGridView grid) {
		// Integer division: 720 gives 240, and 800 gives 266 with 2 pixels left over.
		return grid.activity.screenWidth / COLUMNS;
	}

	public static GalleryData getResult(CListGridView grid) {
		return grid.result;
	}

	public static void setResult(CListGridView grid, GalleryData result) {
		grid.result = result;
	}

	/** The width the grid shows images at, for the server. */
	public static String getExtraParam(CListGridView grid) {
		// For a 720 pixel screen this gives "&Width=240".
		return "&Width=" + getItemSize(grid);
	}

	public static Handler getHandler(CListGridView grid) {
		return grid.handler;
	}

	public static GridView getGridView(CListGridView grid) {
		return grid.gridView;
	}
}
