/*
 * Builds its header, search bar and RefreshListView in code. bind then fills the name and the
 * category popup and posts a ShopHomeInitTask. Each call to search raises currentPage, shows the
 * loading dialog and runs a SearchItemsLoader on a new thread. The loader and the other helper
 * classes read and set the paging and flag state through the static accessors below. Reaching the
 * end of the list asks for the next page unless the list is on its last page or a load is pending.
 * refresh sets the page to 0, so the next search clears the items. The search box cannot take
 * focus until it is tapped: openSearchBox then widens it, and onSizeChanged narrows it again while
 * not editing.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.RefreshListView;
import unnamed.ActionItem;
import unnamed.CityItem;
import unnamed.DismissDialogListener6;
import unnamed.HtmlModeController;
import unnamed.LoadingDialog;
import unnamed.SearchBoxFocusTouchListener;
import unnamed.SearchBoxTouchListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemsLoader;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeInitTask;
import unnamed.ShopHomeItemPair;
import unnamed.ShopHomeLayoutApplier;
import unnamed.ShopHomeLayoutUpdater;
import unnamed.ShopHomeRefreshRunnable;
import unnamed.ShopHomeResponse;
import unnamed.ShopHomeTouchHandler;
import unnamed.ShowKeyboardTask;

/**
 * A shop's home page: its name, a call button, its categories, a search box and its items two
 * to a row, loaded a page at a time as the list reaches its end.
 */
public class WeShopShopHomeView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeResponse home;
	/**
	 * Created on the UI thread while the view is built, so everything posted to it runs there.
	 */
	private final Handler handler = new Handler();
	private final TextView nameView;
	private final Button categoryButton;
	private final EditText searchBox;
	private final RefreshListView listView;
	/**
	 * Created in bind. Until then it is null, so the category button must not be tapped before
	 * bind.
	 */
	private PopupWindow categoryPopup;
	private LoadingDialog loadingDialog;
	private ShopHomeAdapter adapter;
	/** The loaded items, and the rows that show them. */
	private final ArrayList items = new ArrayList();
	private ArrayList rows = new ArrayList();
	/**
	 * The cityId of the chosen category. It stays 0 until a category is picked.
	 */
	private long categoryId;
	/**
	 * In this class it is only read and written through getKeywords and setKeywords; search itself
	 * uses searchKeywords.
	 */
	private String keywords = "";
	/** The keywords of the search shown: its later pages and a refresh ask for them. */
	private String searchKeywords = "";
	/**
	 * Pages asked for so far. 0 means the next search starts a fresh list.
	 */
	private int currentPage;
	/**
	 * Set only through setPageCount; nothing here reads it except getPageCount.
	 */
	private int pageCount;
	/** A next page is loading: its rows are made of all items. */
	private boolean loadMore;
	/** A search was sent and its result is not shown yet. */
	private boolean searching;
	/** The search box is open for typing. */
	private boolean editing;

	public WeShopShopHomeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout header = new LinearLayout(context);
		nameView = new TextView(context);
		nameView.setTextSize(18);
		// Width 0 with weight 1 gives the name all the width the two buttons leave over.
		header.addView(nameView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button callButton = new Button(context);
		callButton.setId(R.id.weshop_home_call);
		callButton.setText(R.string.weshop_call);
		callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				call();
			}
		});
		header.addView(callButton);
		Button refreshButton = new Button(context);
		refreshButton.setId(R.id.weshop_home_refresh);
		refreshButton.setText(R.string.retry);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The refresh is posted, so it runs on the UI thread after this click has been
				// handled.
				handler.post(new ShopHomeRefreshRunnable(WeShopShopHomeView.this));
			}
		});
		header.addView(refreshButton);
		header.setOnTouchListener(new SearchBoxFocusTouchListener(this));
		addView(header);
		RelativeLayout searchBar = new RelativeLayout(context);
		categoryButton = new Button(context);
		categoryButton.setId(R.id.weshop_home_category);
		categoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the category list just below the button.
				categoryPopup.showAsDropDown(v);
			}
		});
		searchBar.addView(categoryButton);
		searchBox = new EditText(context);
		searchBox.setId(R.id.weshop_home_search);
		searchBox.setHint(R.string.search);
		searchBox.setSingleLine(true);
		searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Not focusable, so a tap fires the click listener below instead of raising the keyboard.
		// openSearchBox makes the box focusable.
		searchBox.setFocusable(false);
		RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Places the box to the right of the category button, which is why that button's id is set
		// above.
		boxParams.addRule(RelativeLayout.RIGHT_OF, R.id.weshop_home_category);
		searchBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSearchBox();
			}
		});
		searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchBar.addView(searchBox, boxParams);
		addView(searchBar);
		// The null argument is passed as RefreshListView's second constructor argument.
		listView = new RefreshListView(context, null);
		listView.setId(R.id.weshop_home_list);
		listView.setOnTouchListener(new SearchBoxTouchListener(this));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// total > 0 keeps an empty list from loading. first + visible >= total means the
				// last row is on screen; for example first 8 with 4 visible of 12 rows. loadMore
				// is set before search, so further scroll events during the load do not start a
				// second one.
				if (total > 0 && first + visible >= total && !listView.isLastPage && !searching && !loadMore) {
					loadMore = true;
					// No tag is given, and the keywords of the search already shown are kept for
					// its next page.
					search(categoryId, "", searchKeywords);
				}
			}
		});
		// Height 0 with weight 1 lets the list fill whatever height the header and search bar
		// leave.
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the shop's home and loads its first page of items. */
	public void bind(BaseActivity activity, ActionItem item, ShopHomeResponse home) {
		this.activity = activity;
		actionItem = item;
		this.home = home;
		loadingDialog = LoadingDialog.create(activity);
		nameView.setText(home.name);
		activity.showTitle(home.name, null);
		// the server's first category is all of them
		final ArrayList categories = home.categories;
		// categories must hold at least one entry, or get(0) throws.
		categoryButton.setText(((CityItem) categories.get(0)).name);
		ListView categoryList = new ListView(activity);
		// The adapter's own text would come from toString, so getView sets each row's text to the
		// category's name.
		categoryList.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, categories) {
			@Override
			public View getView(int position, View convertView, android.view.ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setText(((CityItem) categories.get(position)).name);
				return view;
			}
		});
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				categoryPopup.dismiss();
				categoryId = ((CityItem) categories.get(position)).cityId;
				// Picking a category drops the search keywords, so refresh loads the whole
				// category.
				searchKeywords = "";
				categoryButton.setText(((CityItem) categories.get(position)).name);
				refresh(WeShopShopHomeView.this);
			}
		});
		// Half the screen wide. The last argument makes the popup focusable, so it takes input
		// while it is shown.
		categoryPopup = new PopupWindow(categoryList, activity.screenWidth / 2, LayoutParams.WRAP_CONTENT, true);
		activity.contentLayout.setOndispatchTouchEvent(new ShopHomeTouchHandler(this));
		// Posted, so the first load starts after bind has returned and the view is set up.
		handler.post(new ShopHomeInitTask(this));
	}

	/** Loads the next page of the items of the category, tag and keywords. */
	public void search(long categoryId, String tag, String keywords) {
		// Page 0 means a new list, so the old items are cleared. Any later page is appended to
		// them.
		if (currentPage == 0) {
			items.clear();
		}
		// Raised before the load starts, so the first request after a refresh is for page 1.
		currentPage++;
		searchKeywords = keywords;
		loadingDialog.show();
		// The dialog is shown on the UI thread before the loader thread starts.
		new Thread(new SearchItemsLoader(this, categoryId, tag, keywords)).start();
	}

	/** Loads the first page of the chosen category again. */
	public static void refresh(WeShopShopHomeView view) {
		// With the page at 0, search clears the items and asks for page 1 again.
		view.currentPage = 0;
		view.search(view.categoryId, "", view.searchKeywords);
	}

	/** Opens the search box for typing, the keyboard shortly after. */
	private void openSearchBox() {
		// editing stops onSizeChanged from narrowing the box when the keyboard resizes the view.
		editing = true;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		// The width change is posted rather than applied directly.
		handler.post(new ShopHomeLayoutApplier(this, params));
		searchBox.setFocusableInTouchMode(true);
		searchBox.requestFocus();
		// ShowKeyboardTask runs on the Timer's own thread 300 ms after focus is taken, not on the
		// UI thread.
		new Timer().schedule(new ShowKeyboardTask(this), 300);
	}

	private void call() {
		// Only an empty phone shows the dialog, so home.phone must not be null.
		if (home.phone.equals("")) {
			new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(R.string.nophone)
					.setPositiveButton(R.string.ok, new DismissDialogListener6(this)).show();
			return;
		}
		// ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + home.phone)));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// While the box is open for typing it stays wide through size changes.
		if (editing) {
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
		params.width = LayoutParams.WRAP_CONTENT;
		handler.post(new ShopHomeLayoutUpdater(this, params));
	}

	/** The items in rows of two. */
	public static ArrayList toRows(WeShopShopHomeView view, ArrayList items) {
		ArrayList rows = new ArrayList();
		// Steps by two. For example, 5 items give the rows (0,1), (2,3) and (4,null), and no items
		// give an empty list.
		for (int i = 0; i < items.size(); i += 2) {
			ShopHomeItemPair row = new ShopHomeItemPair(view);
			// Every item must be a PersonalCenterItem, or the cast throws.
			row.left = (unnamed.PersonalCenterItem) items.get(i);
			row.right = i + 1 < items.size() ? (unnamed.PersonalCenterItem) items.get(i + 1) : null;
			rows.add(row);
		}
		return rows;
	}

	public static void showMessage(WeShopShopHomeView view, BaseActivity activity, String message) {
		HtmlModeController.showMessage(activity, message, null);
	}

	/**
	 * The full screen width is returned as the content width.
	 */
	public static int getContentWidth(WeShopShopHomeView view) {
		return view.activity.screenWidth;
	}

	public static BaseActivity getActivity(WeShopShopHomeView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopShopHomeView view) {
		return view.actionItem;
	}

	public static EditText getSearchBox(WeShopShopHomeView view) {
		return view.searchBox;
	}

	public static PopupWindow getCategoryPopup(WeShopShopHomeView view) {
		return view.categoryPopup;
	}

	public static RefreshListView getListView(WeShopShopHomeView view) {
		return view.listView;
	}

	public static LoadingDialog getLoadingDialog(WeShopShopHomeView view) {
		return view.loadingDialog;
	}

	public static Handler getHandler(WeShopShopHomeView view) {
		return view.handler;
	}

	public static ShopHomeAdapter getAdapter(WeShopShopHomeView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopShopHomeView view, ShopHomeAdapter adapter) {
		view.adapter = adapter;
	}

	public static ArrayList getItems(WeShopShopHomeView view) {
		return view.items;
	}

	public static ArrayList getRows(WeShopShopHomeView view) {
		return view.rows;
	}

	public static void setRows(WeShopShopHomeView view, ArrayList rows) {
		view.rows = rows;
	}

	public static long getCategoryId(WeShopShopHomeView view) {
		return view.categoryId;
	}

	public static String getKeywords(WeShopShopHomeView view) {
		return view.keywords;
	}

	public static void setKeywords(WeShopShopHomeView view, String keywords) {
		view.keywords = keywords;
	}

	public static int getCurrentPage(WeShopShopHomeView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopShopHomeView view, int page) {
		view.currentPage = page;
	}

	public static int getPageCount(WeShopShopHomeView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopShopHomeView view, int count) {
		view.pageCount = count;
	}

	public static boolean isLoadMore(WeShopShopHomeView view) {
		return view.loadMore;
	}

	public static void setLoadMore(WeShopShopHomeView view, boolean loadMore) {
		view.loadMore = loadMore;
	}

	public static boolean isSearching(WeShopShopHomeView view) {
		return view.searching;
	}

	public static void setSearching(WeShopShopHomeView view, boolean searching) {
		view.searching = searching;
	}

	public static void setEditing(WeShopShopHomeView view, boolean editing) {
		view.editing = editing;
	}
}
