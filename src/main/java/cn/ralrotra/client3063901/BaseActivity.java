/*
 * Builds the screen for whatever page its intent describes: onCreate reads the ActionItem and
 * InnerItem extras, then checks each known extra and action type in turn and adds the matching
 * page view to contentLayout. The checks form independent groups, so each group that matches adds
 * its own view. When the InnerItem has pages, a tab is shown for each one and selectTab swaps the
 * content for the chosen page. Pages hook in by setting the public callback fields, which the
 * lifecycle methods call after the platform's own handling. Every touch reaches the pager before
 * the views.
 */
package cn.ralrotra.client3063901;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.LayoutRelative;
import cn.ralrotra.client3063901.component.Pager;
import cn.ralrotra.client3063901.view.ActionView;
import cn.ralrotra.client3063901.view.CommodityDetailPageView;
import cn.ralrotra.client3063901.view.ContentShowView;
import cn.ralrotra.client3063901.view.ModulePageView;
import cn.ralrotra.client3063901.view.PersonDetailPageView;
import cn.ralrotra.client3063901.view.WeShopCartView;
import cn.ralrotra.client3063901.view.WeShopFinishView;
import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;
import cn.ralrotra.client3063901.view.WeShopLoginView;
import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3063901.view.WeShopOrderCartView;
import cn.ralrotra.client3063901.view.WeShopOrderPages;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;
import cn.ralrotra.client3063901.view.WeShopPages;
import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client3063901.view.WeShopUserInfoView;
import cn.ralrotra.client3063901.view.WeiboDetailPageView;

import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ActionListener;
import unnamed.ActivityResultCallback;
import unnamed.PageKeyListener;
import unnamed.ApiResult;
import unnamed.BaseActivityClickListener;
import unnamed.BaseActivityIndexClickListener;
import unnamed.BaseActivityTouchListener2;
import unnamed.BaseActivityTouchListener;
import unnamed.BundleCollectorInterface;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.ContentShowMenuHelper;
import unnamed.DestroyCallback;
import unnamed.FriendDynamicPage;
import unnamed.GalleryData;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HomePageInfo;
import unnamed.HtmlModeController;
import unnamed.HtmlPage;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.LastMessage;
import unnamed.ListOpenTask;
import unnamed.ModuleInfo;
import unnamed.OrderSubmitInfo;
import unnamed.ProgressUpdateTask;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressData;
import unnamed.ShopCartInfo;
import unnamed.UserInfoResult;

/**
 * Hosts every page other than the home page: a header with back, title and home, the tabs of the
 * pages opened together, and the page's view in contentLayout. Activity results go to the page.
 */
public class BaseActivity extends Activity {
	/**
	 * Read from the intent in onCreate and replaced by the chosen page in selectTab; the page
	 * views read its title, action type and view type.
	 */
	public ActionItem actionItem;
	/**
	 * Set only when the intent carries it; its pages list drives the tabs and selectTab.
	 */
	public InnerItem innerItem;
	public TextView titleText;
	public LayoutRelative contentLayout;
	public View overlayView;
	/**
	 * Pixel size of the display, read once in onCreate.
	 */
	public int screenWidth;
	public int screenHeight;
	public ImageLoader imageLoader;
	public Bitmap defaultImage;
	/** Called when the page comes to the front again. */
	public ActionCallback actionCallback;
	/** Keeps the page's entered values when the activity is saved. */
	public BundleCollectorInterface bundleCollector;
	/** The values kept when the activity was last saved. */
	public Bundle savedState;
	/**
	 * Only one callback is kept; setting another replaces it.
	 */
	private ActivityResultCallback resultCallback;
	private LinearLayout tabBar;
	private ProgressBar progressBar;
	/**
	 * Built with the activity, so it runs its work on the main thread's looper; used to hide the
	 * overlay after a delay.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered so that MyApplication.exitAll finishes it along with the others.
		MyApplication.instance.addActivity(this);
		// Stored before any page view is built, so the pages built below can read what the last
		// save kept.
		savedState = savedInstanceState;
		setContentView(R.layout.base);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		imageLoader = new ImageLoader(this);
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		titleText = (TextView) findViewById(R.id.headerTitle);
		contentLayout = (LayoutRelative) findViewById(R.id.contentLayout);
		overlayView = findViewById(R.id.overlay);
		tabBar = (LinearLayout) findViewById(R.id.tabBar);
		progressBar = (ProgressBar) findViewById(R.id.pageProgress);
		findViewById(R.id.headerBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page is told first; the activity then finishes whether or not a listener is
				// set.
				if (closeListener != null) {
					closeListener.onClose();
				}
				finish();
			}
		});
		findViewById(R.id.headerHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With CLEAR_TOP and SINGLE_TOP, a main already in the task comes back to the
				// front, the activities above it are finished, and it gets the intent through
				// onNewIntent instead of being built anew.
				startActivity(new Intent(BaseActivity.this, main.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			}
		});
		contentLayout.setOndispatchTouchEvent(new BaseActivityTouchListener(this));
		overlayView.setOnClickListener(new HideViewClickListener(this));
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
		// The header title comes from the item when there is one; a page may change it later
		// through showTitle.
		if (actionItem != null) {
			showTitle(actionItem.title, null);
		}
		if (innerItem != null && innerItem.hasPages) {
			showTabs();
		}
		// A form result: an ActionView built from the ApiResult fills the content.
		if (getIntent().hasExtra("ApiFormShowList")) {
			ActionView view = new ActionView(this);
			view.setup(this, actionItem, (ApiResult) getIntent().getSerializableExtra("ApiFormShowList"), 0);
			// -1 is MATCH_PARENT for both sides, so each page fills the content area.
			contentLayout.addView(view, new RelativeLayout.LayoutParams(-1, -1));
		}
		ModuleInfo module = (ModuleInfo) getIntent().getSerializableExtra("ModulePage");
		if (module != null) {
			ModulePageView modulePageView = new ModulePageView(this);
			modulePageView.init(this, actionItem, module);
			contentLayout.addView(modulePageView, new RelativeLayout.LayoutParams(-1, -1));
		}
		if (getIntent().hasExtra("MapPage")) {
			HtmlModeController.load(this, actionItem, innerItem, -1, contentLayout, new RelativeLayout.LayoutParams(-1, -1));
		}
		// the shop's pages: the cart, an order cart, an order of one item, the finish page
		View shopPage = null;
		if (getIntent().hasExtra("ShopCartListInfo")) {
			shopPage = new WeShopCartView(this).showCart(this, (ShopCartInfo) getIntent().getSerializableExtra("ShopCartListInfo"));
		} else if (getIntent().hasExtra("OrderCartInfo")) {
			shopPage = new WeShopOrderCartView(this).showOrderCart(this, (ShopCartInfo) getIntent().getSerializableExtra("OrderCartInfo"));
		} else if (getIntent().hasExtra("WsOrderInfo")) {
			shopPage = new WeShopOrderSubmitView(this).showOrderConfirm(this, (OrderSubmitInfo) getIntent().getSerializableExtra("WsOrderInfo"));
		} else if (actionItem != null && actionItem.actionType == WeShopFinishView.ACTION_TYPE) {
			shopPage = new WeShopFinishView(this).showFinish(this, actionItem);
		} else {
			// Otherwise WeShopPages decides from the whole intent, and a null result adds nothing.
			shopPage = WeShopPages.create(this, getIntent());
		}
		if (shopPage != null) {
			contentLayout.addView(shopPage, new RelativeLayout.LayoutParams(-1, -1));
		}
		// Built from the activity alone, with no extra checked here; a null result adds nothing.
		View orderPage = WeShopOrderPages.create(this);
		if (orderPage != null) {
			contentLayout.addView(orderPage, new RelativeLayout.LayoutParams(-1, -1));
		}
		// A view for the shop user's extras or action types, or null (see userPage).
		View userPage = userPage(getIntent());
		if (userPage != null) {
			contentLayout.addView(userPage, new RelativeLayout.LayoutParams(-1, -1));
		}
		// messages and the friends' feed: the feed's first page, a conversation, the latest messages
		if (getIntent().hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(this);
			dynamicView.setData(this, (FriendDynamicPage) getIntent().getSerializableExtra("FriendDynamicList"));
			contentLayout.addView(dynamicView, new RelativeLayout.LayoutParams(-1, -1));
		} else if (getIntent().hasExtra("MessageCustomer")) {
			contentLayout.addView(new WeShopMessageHistroyListView(this, (LastMessage) getIntent().getSerializableExtra(
					"MessageCustomer")), new RelativeLayout.LayoutParams(-1, -1));
		} else if (getIntent().hasExtra("MessagePage")) {
			HtmlModeController.load(this, actionItem, innerItem, -1, contentLayout, new RelativeLayout.LayoutParams(-1, -1));
		}
		// Runs for any list action type, whether or not a view was added above.
		if (actionItem != null && ListOpenTask.isListPage(actionItem.actionType)) {
			// the list, grid, gallery, card list and shake pages, on their loaded first page
			String extra = actionItem.actionType == ListOpenTask.CARDS ? "useCouponList" : "ListData";
			// Card pages read the "useCouponList" extra and the others read "ListData"; a missing
			// extra reaches createView as null.
			contentLayout.addView(ListOpenTask.createView(this, actionItem, getIntent().getSerializableExtra(extra)),
					new RelativeLayout.LayoutParams(-1, -1));
		}
		// A content page; its view class depends on actionItem.viewType (see contentView).
		HtmlPage page = (HtmlPage) getIntent().getSerializableExtra("HtmlPageInfo");
		if (page != null) {
			contentLayout.addView(contentView(page), new RelativeLayout.LayoutParams(-1, -1));
		}
	}

	/** The pages opened together: one tab each, and the same list in the overlay. */
	private void showTabs() {
		// Tabs and overlay entries are added in the order of innerItem.pages.items. Child i of the
		// tab bar and entry i both stand for page i, and selectTab relies on this.
		LinearLayout pageList = (LinearLayout) findViewById(R.id.overlayList);
		for (int i = 0; i < innerItem.pages.items.size(); i++) {
			String title = ((ActionItem) innerItem.pages.items.get(i)).title;
			TextView tab = new TextView(this);
			tab.setText(title);
			tab.setPadding(20, 12, 20, 12);
			// The tab's listener and the overlay entry's listener both get the page index i.
			tab.setOnClickListener(new BaseActivityClickListener(this, i));
			tabBar.addView(tab);
			TextView entry = new TextView(this);
			entry.setText(title);
			entry.setPadding(24, 16, 24, 16);
			entry.setTextColor(0xFFFFFFFF);
			entry.setOnClickListener(new BaseActivityIndexClickListener(this, i));
			pageList.addView(entry);
		}
		tabBar.setVisibility(View.VISIBLE);
		// a tap on the title lists the pages
		titleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overlayView.setVisibility(View.VISIBLE);
				// HideViewRunnable is posted to run 5000 ms after the tap.
				handler.postDelayed(new HideViewRunnable(BaseActivity.this), 5000);
			}
		});
		tabBar.setOnTouchListener(new BaseActivityTouchListener2(this));
		// Marks the first tab only: onCreate has already built the first content, so nothing is
		// loaded here.
		selectTab(0, false);
	}

	/** Marks the tab as chosen; with load, its page replaces the shown one. */
	public void selectTab(int index, boolean load) {
		// Every child of the tab bar is cast to TextView, so the bar must hold only the tabs added
		// in showTabs. The chosen tab gets the solid colour and white text; the others get a
		// transparent background and dark text.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setBackgroundColor(i == index ? 0xFF1E5FA8 : 0x00000000);
			((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? 0xFFFFFFFF : 0xFF222222);
		}
		// The overlay is hidden whether or not a page is loaded, so a pick from its list closes
		// it.
		hideOverlay();
		if (load) {
			// index must lie within innerItem.pages.items, or get throws.
			ActionItem page = (ActionItem) innerItem.pages.items.get(index);
			// actionItem is replaced first, so code that reads the activity's item after this,
			// such as contentView, sees the chosen page.
			actionItem = page;
			showTitle(page.title, null);
			// The old page views are removed first, so only the chosen page is left in the content
			// area.
			contentLayout.removeAllViews();
			new ProgressUpdateTask(this).execute(Integer.valueOf(100), Integer.valueOf(25));
			HtmlModeController.load(this, page, innerItem, -1, contentLayout, new RelativeLayout.LayoutParams(-1, -1));
		}
	}

	/** Shows the page's title in the header; the pages pass no second part. */
	public void showTitle(String title, String subTitle) {
		titleText.setText(title);
	}

	public void hideOverlay() {
		overlayView.setVisibility(View.GONE);
	}

	public void dismissPopups() {
		hideOverlay();
	}

	public void setActivityResultCallback(ActivityResultCallback callback) {
		resultCallback = callback;
	}

	public static void setProgressVisible(BaseActivity activity, boolean visible) {
		// Reset to zero on both show and hide, so each load starts from an empty bar.
		activity.progressBar.setProgress(0);
		activity.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static void setProgress(BaseActivity activity, int step) {
		// Adds to the current value; with the ProgressBar default maximum of 100, four steps of 25
		// fill the bar.
		activity.progressBar.incrementProgressBy(step);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCallback != null) {
			// Forwarded after super, so the registered page sees every result the activity
			// receives.
			resultCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super first stores the views' own state in outState. The page then adds its values to
		// the same bundle, which comes back as savedState in the next onCreate.
		super.onSaveInstanceState(outState);
		if (bundleCollector != null) {
			bundleCollector.collect(outState);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so dialogs built on MyApplication.context use this activity while
		// it is in front.
		MyApplication.context = this;
		// onResume also follows the first onCreate, so the callback runs when the page is first
		// shown as well as on each return.
		if (actionCallback != null) {
			actionCallback.onAction();
		}
	}

	/** A map page's hooks: the host's pause, restored state and end reach the map. */
	public CListMapPauseHelper mapPauseHelper;
	public CListMapRestoreHelper mapRestoreHelper;
	public DestroyCallback destroyCallback;

	@Override
	protected void onPause() {
		super.onPause();
		// The map is paused after the activity's own pause.
		if (mapPauseHelper != null) {
			mapPauseHelper.pauseMap();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (mapRestoreHelper != null) {
			mapRestoreHelper.restoreMapState(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (destroyCallback != null) {
			destroyCallback.destroy();
		}
	}

	/** Told when the header's back button closes the page. */
	public ActionListener closeListener;
	/** Told of the keys pressed on the page. */
	public PageKeyListener keyListener;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyListener != null) {
			// The listener only observes: nothing it does changes the result, and super still
			// handles every key.
			keyListener.onKey(keyCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Tells what a search of the page found. */
	public void showStatistics(String text) {
		// An empty text shows no toast; text must not be null.
		if (!text.equals("")) {
			android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
		}
	}

	/** The shop user's page that the intent opens (see HtmlModeController.openUserPage); null for others. */
	private View userPage(Intent intent) {
		// 0 when there is no item. No branch below tests for 0, so such an intent gets a view only
		// from the HomePage or UserInfo extras.
		int type = actionItem == null ? 0 : actionItem.actionType;
		// The extras are checked before the action types, so HomePage wins over UserInfo and both
		// win over any type.
		if (intent.hasExtra("HomePage")) {
			WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
			view.setData(this, actionItem, (HomePageInfo) intent.getSerializableExtra("HomePage"));
			return view;
		}
		if (intent.hasExtra("UserInfo")) {
			WeShopUserInfoView view = new WeShopUserInfoView(this);
			view.bind(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
			return view;
		}
		if (type == 210) {
			// "ReceiverInfo" is read as a ReceiverAddress here but as a ReceiverAddressData for
			// the other types. The sender must store the class that matches the type, or the cast
			// throws.
			return new WeShopReceiverAddressMgtView(this, (ReceiverAddress) intent.getSerializableExtra("ReceiverInfo"));
		}
		// 211 and 213 share one view; both flags default to false when absent.
		if (type == 211 || type == 213) {
			return new WeShopReceiverAddressAddView(this, intent.getBooleanExtra("IsModify", false),
					intent.getBooleanExtra("IsFirst", false), (ReceiverAddressData) intent.getSerializableExtra("ReceiverInfo"));
		}
		if (type == 200004) {
			return new WeShopReceiverAddressDetailView(this, (ReceiverAddressData) intent.getSerializableExtra("ReceiverInfo"));
		}
		return type == 200011 ? new WeShopLoginView(this) : null;
	}

	/** A list page's loaded data: its title, where it has one, in the header. */
	public void applyData(GalleryData data) {
		// An empty title keeps the current header; data.title must not be null.
		if (!data.title.equals("")) {
			showTitle(data.title, null);
		}
	}

	/**
	 * Whether a swipe over the page belongs to the host's sliding page menu; a page that swipes
	 * itself (a gallery past its first image) turns it off. The host slides no menu yet.
	 */
	public final SlidingMenu slidingMenu = new SlidingMenu();

	public static final class SlidingMenu {
		public boolean touchable = true;

		public void setTouchable(boolean touchable) {
			this.touchable = touchable;
		}
	}

	/** The page's options menu, where it has one. */
	public ContentShowMenuHelper menuHelper;
	/** Brings in the list of pages with a swipe, while the page lets it. */
	public final Pager pager = new Pager(this);

	/** A content page by its item's view type: 2 commodity, 3 weibo, 301 person, else the content. */
	private View contentView(HtmlPage page) {
		// actionItem must be set here, because its viewType picks the view; each view is given the
		// activity, the item and the page.
		switch (actionItem.viewType) {
		case 2:
			CommodityDetailPageView commodity = new CommodityDetailPageView(this);
			commodity.init(this, actionItem, page);
			return commodity;
		case 3:
			WeiboDetailPageView weibo = new WeiboDetailPageView(this);
			weibo.init(this, actionItem, page);
			return weibo;
		case 301:
			PersonDetailPageView person = new PersonDetailPageView(this);
			person.init(this, actionItem, page);
			return person;
		default:
			ContentShowView content = new ContentShowView(this);
			content.init(this, actionItem, page);
			return content;
		}
	}

	/** Shows the page's title, where it has one, in the header. */
	public void showContentInfo(HtmlPage page) {
		// An empty title keeps the current header; page.title must not be null.
		if (!page.title.equals("")) {
			showTitle(page.title, null);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time before the menu is shown, so the page can change the items after
		// creation; super's result is returned.
		if (menuHelper != null) {
			menuHelper.applyMenu(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The pager sees every touch before any view does but cannot consume it: dispatch always
		// continues to super.
		pager.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
