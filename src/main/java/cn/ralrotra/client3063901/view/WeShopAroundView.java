/*
 * Shows a bar with the category text, a city button and a search box, above a list of nearby
 * shops. bind fills the first data from a ShopListResponse: it picks the first district, builds
 * the category popup from the result's categories, appends the result's shops and applies the
 * result at once through AroundLoadResultTask. It also registers an AroundCityResultListener for
 * activity results. Later results come back through onLoadFinished, which posts the same task to
 * the handler's thread. Paging, search and loading state live in fields that code outside the
 * class reads and writes through the static accessors.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AroundCategoryAdapter;
import unnamed.AroundCategoryClickListener;
import unnamed.AroundCityResultListener;
import unnamed.AroundEditorActionListener;
import unnamed.AroundLoadResultTask;
import unnamed.AroundLoadTask;
import unnamed.AroundScrollListener;
import unnamed.AroundSearchClickListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundTextWatcher;
import unnamed.CityItem;
import unnamed.CityListResult;
import unnamed.DismissDialogListener2;
import unnamed.HtmlModeController;
import unnamed.ListConfig;
import unnamed.ShopListResponse;

/**
 * The shops nearby: chosen by category, district or a searched name, nearest first, a page of ten
 * at a time as the list reaches its end.
 */
public class WeShopAroundView extends LinearLayout {
	/**
	 * The popup is static, so one is shared by every instance and the latest bind replaces it. It
	 * is null until a bind runs, so the category text must not be touched before then.
	 */
	private static PopupWindow categoryPopup;
	public InputMethodManager inputManager;
	private BaseActivity activity;
	private final Handler handler = new Handler();
	private final TextView categoryText;
	private final EditText searchKey;
	private final ImageView searchIcon;
	private final ListView shopListView;
	private final ListConfig listConfig = new ListConfig();
	private final AroundLoadTask loadRunnable = new AroundLoadTask(this);
	private AroundShopAdapter shopAdapter;
	private ShopListResponse aroundResult;
	private final ArrayList shops = new ArrayList();
	private ArrayList categories = new ArrayList();
	private CityItem selectedCategory;
	private String searchKeyword = "";
	/**
	 * page and pageCount start at 1 and scrollLastId at -1. These fields, loading and reload
	 * change only through the static setters and incrementPage.
	 */
	private int page = 1;
	private int pageCount = 1;
	private int scrollLastId = -1;
	private boolean loading;
	private boolean reload;

	public WeShopAroundView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// listConfig is installed below as the list's scroll listener and carries an
		// AroundScrollListener built on this view.
		listConfig.listener = new AroundScrollListener(this);
		LinearLayout bar = new LinearLayout(context);
		categoryText = new TextView(context);
		categoryText.setId(R.id.weshop_around_category);
		categoryText.setText(R.string.weshop_all_items);
		categoryText.setPadding(16, 16, 16, 16);
		categoryText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				categoryPopup.showAsDropDown(v);
			}
		});
		bar.addView(categoryText);
		Button cityButton = new Button(context);
		cityButton.setId(R.id.weshop_around_city);
		cityButton.setText(R.string.weshop_city);
		cityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseCity();
			}
		});
		bar.addView(cityButton);
		searchIcon = new ImageView(context);
		searchIcon.setImageResource(android.R.drawable.ic_menu_search);
		bar.addView(searchIcon);
		searchKey = new EditText(context);
		searchKey.setId(R.id.weshop_around_search);
		searchKey.setHint(R.string.weshop_around_search_hint);
		searchKey.setSingleLine(true);
		// The search box shows no cursor. Its clicks, editor actions and text changes each go to a
		// helper built on this view.
		searchKey.setCursorVisible(false);
		searchKey.setOnClickListener(new AroundSearchClickListener(this));
		searchKey.setOnEditorActionListener(new AroundEditorActionListener(this));
		searchKey.addTextChangedListener(new AroundTextWatcher(this));
		bar.addView(searchKey, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(bar);
		shopListView = new ListView(context);
		shopListView.setOnScrollListener(listConfig);
		shopListView.setOnItemClickListener(new AroundShopItemClickListener(this));
		addView(shopListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the first page of shops, of the first district when one is given. */
	public void bind(BaseActivity activity, ArrayList districts, ActionItem item, ShopListResponse result) {
		this.activity = activity;
		// A null or empty district list leaves the category text at its all-items label and
		// selectedCategory null.
		if (districts != null && districts.size() > 0) {
			selectedCategory = (CityItem) districts.get(0);
			categoryText.setText(selectedCategory.name);
		}
		categories = result.categories;
		ListView categoryList = new ListView(activity);
		categoryList.setAdapter(new AroundCategoryAdapter(this, activity, categories));
		categoryList.setOnItemClickListener(new AroundCategoryClickListener(this));
		// The popup is half the screen wide, wraps its height and is focusable, so it takes
		// touches and key events while open.
		categoryPopup = new PopupWindow(categoryList, activity.screenWidth / 2, LayoutParams.WRAP_CONTENT, true);
		// The result's shops are appended, not swapped in, so anything already in shops stays
		// ahead of them.
		shops.addAll(result.shops);
		aroundResult = result;
		// This runs at once on the calling thread, unlike onLoadFinished, which posts the same
		// task to the handler.
		new AroundLoadResultTask(this).run();
		activity.setActivityResultCallback(new AroundCityResultListener(this));
	}

	/** Opens the city picker at its top level (the places under 1). */
	private void chooseCity() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The network call runs on a new thread, and only starting the picker is
					// posted back to the handler. If the call fails, the stack trace is printed
					// and the picker never opens.
					final CityListResult cities = ApiClient.getCityList(activity, 1);
					handler.post(new Runnable() {
						@Override
						public void run() {
							ActionItem picker = new ActionItem();
							picker.actionType = 200005;
							// The picker starts at level 0 with an empty list of chosen places and
							// an ActionItem of type 200005. Request code 60234 marks its answer
							// when it comes back.
							activity.startActivityForResult(new Intent(activity, BaseActivity.class)
									.putExtra("cityListInfo", cities).putExtra("level", 0)
									.putExtra("preCity", new ArrayList()).putExtra("ActionItem", picker), 60234);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** A load has ended: its result shows on the UI thread. */
	public static void onLoadFinished(WeShopAroundView view) {
		view.handler.post(new AroundLoadResultTask(view));
	}

	public static void showMessage(WeShopAroundView view, BaseActivity activity, String message) {
		// The dialog has the fixed title, the given message and one OK button whose
		// DismissDialogListener2 is built on this view.
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener2(view)).show();
	}

	public static PopupWindow getCategoryPopup() {
		return categoryPopup;
	}

	public static BaseActivity getActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static ShopListResponse getAroundResult(WeShopAroundView view) {
		return view.aroundResult;
	}

	public static void setAroundResult(WeShopAroundView view, ShopListResponse result) {
		view.aroundResult = result;
	}

	public static ArrayList getCategories(WeShopAroundView view) {
		return view.categories;
	}

	public static TextView getCategoryText(WeShopAroundView view) {
		return view.categoryText;
	}

	public static ListConfig getListConfig(WeShopAroundView view) {
		return view.listConfig;
	}

	public static Runnable getLoadRunnable(WeShopAroundView view) {
		return view.loadRunnable;
	}

	public static int getPage(WeShopAroundView view) {
		return view.page;
	}

	public static void setPage(WeShopAroundView view, int page) {
		view.page = page;
	}

	public static void incrementPage(WeShopAroundView view) {
		view.page++;
	}

	public static int getPageCount(WeShopAroundView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int count) {
		view.pageCount = count;
	}

	public static int getScrollLastId(WeShopAroundView view) {
		return view.scrollLastId;
	}

	public static void setScrollLastId(WeShopAroundView view, int id) {
		view.scrollLastId = id;
	}

	public static ImageView getSearchIcon(WeShopAroundView view) {
		return view.searchIcon;
	}

	public static EditText getSearchKey(WeShopAroundView view) {
		return view.searchKey;
	}

	public static String getSearchKeyword(WeShopAroundView view) {
		return view.searchKeyword;
	}

	public static void setSearchKeyword(WeShopAroundView view, String keyword) {
		view.searchKeyword = keyword;
	}

	public static CityItem getSelectedCategory(WeShopAroundView view) {
		return view.selectedCategory;
	}

	public static void setSelectedCategory(WeShopAroundView view, CityItem category) {
		view.selectedCategory = category;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, AroundShopAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static ListView getShopListView(WeShopAroundView view) {
		return view.shopListView;
	}

	public static ArrayList getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	public static void setReload(WeShopAroundView view, boolean reload) {
		view.reload = reload;
	}
}
