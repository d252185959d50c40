package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.MyGallery;
import cn.ralrotra.client3063901.component.MyListView;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.GalleryHandler;
import unnamed.GalleryItemChoiceListener;
import unnamed.GalleryItemSelectedListener;
import unnamed.GalleryLoadTask;
import unnamed.GalleryRefreshCallback;
import unnamed.GalleryReloadCallback;
import unnamed.GalleryUpdateTask;
import unnamed.ListOpenTask;
import unnamed.LoadingDialog;
import unnamed.TextListAdapter2;
import unnamed.StatusResponse;

/**
 * A gallery page: the list's choices as lines of text above a gallery of its banners (or of its
 * images). A chosen line shows the gallery for itself; the next page loads when the gallery turns
 * to its last banner; the page loads again when pulled down.
 */
public class CListGalleryView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private GalleryData data;
	private final MyScrollViewTo scrollView;
	private final MyListView headerView;
	private final MyGallery gallery;
	/**
	 * The header's lines; initHeader and updateHeader both refill this one list rather than
	 * replacing it.
	 */
	private final ArrayList headerItems = new ArrayList();
	private final ArrayList cardInfos = new ArrayList();
	private final ArrayList cardItems = new ArrayList();
	public final GalleryHandler handler = new GalleryHandler(this);
	private final GalleryLoadTask loadTask = new GalleryLoadTask(this);
	private LoadingDialog loadingDialog;
	private int selectedIndex;
	/**
	 * Pages count from 1; pageCount stays 1 until showData reads it from a loaded page.
	 */
	private int page = 1;
	private int pageCount = 1;
	private boolean loading;
	private boolean refresh;
	private boolean firstLoad = true;

	public CListGalleryView(Context context) {
		super(context);
		scrollView = new MyScrollViewTo(context, null);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		headerView = new MyListView(context, null);
		gallery = new MyGallery(context, null);
		content.addView(headerView);
		content.addView(gallery);
		// The header and the gallery scroll together, as the one child of the scroll view.
		scrollView.addView(content);
		scrollView.scroller = content;
		addView(scrollView);
	}

	/** Shows the loaded first page of the action's list. */
	public void init(BaseActivity activity, ActionItem item, GalleryData data) {
		this.activity = activity;
		actionItem = item;
		this.data = data;
		loadingDialog = LoadingDialog.create(activity);
		scrollView.setReloadCallback(new GalleryReloadCallback(this));
		// The host's action callback now reaches this page, in place of whatever page set it
		// before.
		activity.actionCallback = new GalleryRefreshCallback(this);
		// Runs after data is set, as showData reads its page count at once.
		showData(this);
	}

	/** The choices of the first page; the chosen line is lit. */
	public void initHeader(ArrayList items) {
		headerItems.clear();
		headerItems.addAll(items);
		headerView.setAdapter(new TextListAdapter2(this, headerItems));
	}

	/**
	 * Needs initHeader first: the cast expects the TextListAdapter2 that it sets.
	 */
	public static void updateHeader(CListGalleryView view, ArrayList items) {
		view.headerItems.clear();
		view.headerItems.addAll(items);
		((TextListAdapter2) view.headerView.getAdapter()).notifyDataSetChanged();
	}

	/** A refused load: its message over its actions, a retry when it may be tried again, and cancel. */
	public void showStatus(Context context, StatusResponse status) {
		// Clears the flag so that another load may start.
		loading = false;
		CharSequence[] items = ListOpenTask.statusChoices(context, status);
		new AlertDialog.Builder(context).setTitle(status.message)
				.setItems(items, new GalleryItemChoiceListener(this, status, context, items)).show();
	}

	/** The gallery from its first page again, for the chosen line. */
	public static void reload(CListGalleryView view) {
		// Both are set before the thread starts, so they are in place when the load task runs.
		view.page = 1;
		view.refresh = true;
		view.loadingDialog.show();
		new Thread(view.loadTask).start();
	}

	/**
	 * Takes the page count of the loaded page and shows the page in the UI thread; the gallery
	 * loads the page after it once it turns to the page's last banner.
	 */
	public static void showData(CListGalleryView view) {
		// Taken from the page just loaded; each loaded page sets it again.
		view.pageCount = view.data.pageInfo.pageCount;
		// A new listener for each page, bound to that page's data.
		view.gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(view, view.data));
		// Posted, so the views change on the handler's thread whatever thread calls this.
		view.handler.post(new GalleryUpdateTask(view));
	}

	/** The chosen line is lit, and the gallery loads for it. */
	public static void setSelectedItem(CListGalleryView view, ActionItem item) {
		// indexOf gives -1 when the item is not among the header's lines.
		view.selectedIndex = view.headerItems.indexOf(item);
		view.actionItem = item;
	}

	public static int getSelectedIndex(CListGalleryView view) {
		return view.selectedIndex;
	}

	public static BaseActivity getActivity(CListGalleryView view) {
		return view.activity;
	}

	public static GalleryData getData(CListGalleryView view) {
		return view.data;
	}

	public static void setData(CListGalleryView view, GalleryData data) {
		view.data = data;
	}

	public static LoadingDialog getLoadingDialog(CListGalleryView view) {
		return view.loadingDialog;
	}

	public static void setLoadingDialog(CListGalleryView view, LoadingDialog dialog) {
		view.loadingDialog = dialog;
	}

	public static Runnable getLoadTask(CListGalleryView view) {
		return view.loadTask;
	}

	public static ActionItem getActionItem(CListGalleryView view) {
		return view.actionItem;
	}

	/** The size the gallery shows images at, for the server. */
	public static String getExtraArg(CListGalleryView view) {
		// For a 720 pixel screen this gives "&Width=680&Height=340".
		return "&Width=" + getItemWidth(view) + "&Height=" + getItemHeight(view);
	}

	public static int getPage(CListGalleryView view) {
		return view.page;
	}

	public static void setPage(CListGalleryView view, int page) {
		view.page = page;
	}

	public static void nextPage(CListGalleryView view) {
		view.page++;
	}

	public static int getPageCount(CListGalleryView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListGalleryView view) {
		return view.loading;
	}

	public static void setLoading(CListGalleryView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefresh(CListGalleryView view) {
		return view.refresh;
	}

	public static void setRefresh(CListGalleryView view, boolean refresh) {
		view.refresh = refresh;
	}

	public static void setFirstLoad(CListGalleryView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static ArrayList getCardInfos(CListGalleryView view) {
		return view.cardInfos;
	}

	public static ArrayList getCardItems(CListGalleryView view) {
		return view.cardItems;
	}

	public static Gallery getGallery(CListGalleryView view) {
		return view.gallery;
	}

	/** A banner's width: the screen's less a margin. */
	public static int getItemWidth(CListGalleryView view) {
		// For example, 720 - 40 = 680; it reads the activity, so it works only after init.
		return view.activity.screenWidth - 40;
	}

	public static int getItemHeight(CListGalleryView view) {
		// Half the width, a 2:1 banner: 680 wide gives 340 high.
		return getItemWidth(view) / 2;
	}
}
