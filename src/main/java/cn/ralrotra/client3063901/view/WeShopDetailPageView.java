/*
 * Builds an item's detail page in code and fills it from an ItemDetailResult. The constructor lays
 * out every widget: the gallery, a title, a price row with the cart link and an arrow, a hidden
 * option panel (options, count and add-to-cart), a buy button, three tab buttons and a frame
 * holding the three tab bodies. bind must run after construction, because the click handlers and
 * showReplies read the activity, item and detail that it stores. bind also starts a daemon thread
 * for the pictures, which onDetachedFromWindow interrupts. Helper listeners and tasks get `this`
 * and share its state through the static accessors, such as the collapse and animation flags, the
 * reply target, and the cart and login tasks.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.AutoGallery;
import unnamed.ActionItem;
import unnamed.AlbumOpenListener2;
import unnamed.AutoScrollRunnable;
import unnamed.CartCountTask;
import unnamed.DetailAddCartTask;
import unnamed.DetailExpandClickListener;
import unnamed.DetailImageAdapter;
import unnamed.DetailLoadController;
import unnamed.DetailReplyAdapter;
import unnamed.DetailReplySendTask;
import unnamed.ItemDetailResult;
import unnamed.DetailTabClickListener;
import unnamed.ExpandToggleListener;
import unnamed.FirstTabClickListener;
import unnamed.HtmlModeController;
import unnamed.ImageGridAdapter2;
import unnamed.LoginCheckTask;
import unnamed.SecondTabClickListener;

/**
 * An item's detail page: its pictures turning by themselves, title and price, a panel of options
 * and count to buy or put into the cart, and tabs of description, buyers and replies.
 */
public class WeShopDetailPageView extends LinearLayout {
	/**
	 * Null until bind runs, so the cart link and the add-to-cart button depend on bind having been
	 * called.
	 */
	private BaseActivity activity;
	private ActionItem actionItem;
	private ItemDetailResult detail;
	/**
	 * A no-argument Handler is tied to the Looper of the thread that builds this view, so
	 * background tasks can post UI work through getUiHandler.
	 */
	private final Handler uiHandler = new Handler();
	private final AutoGallery gallery;
	private final TextView titleView;
	private final TextView priceView;
	private final ImageView arrowView;
	private final LinearLayout expandPanel;
	private final RadioGroup skuGroup;
	private final NumberPicker buyCountView;
	private final TextView cartView;
	private final FrameLayout tabContent;
	private final TextView descriptionView;
	private final GridView userGrid;
	private final LinearLayout replyLayout;
	private final ListView replyListView;
	private final LinearLayout emptyLayout;
	private final TextView emptyText;
	private final EditText replyInput;
	private DetailReplyAdapter replyAdapter;
	/**
	 * Kept so that onDetachedFromWindow can interrupt the thread that bind starts.
	 */
	private Thread turning;
	private CartCountTask cartCountTask;
	private LoginCheckTask loginCheckTask;
	/**
	 * Starts TRUE, matching expandPanel starting GONE; other classes change it only through
	 * setCollapsed.
	 */
	private Boolean collapsed = Boolean.TRUE;
	private boolean animating;
	private boolean scrollingBack;
	private boolean touched;
	/**
	 * This field, parentId and replyId are reply-target state that other classes read and write
	 * through the accessors; nothing in this class uses them itself.
	 */
	private String replyPrefix;
	private long parentId;
	private long replyId;

	public WeShopDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		gallery = new AutoGallery(context, null);
		gallery.setId(R.id.weshop_detail_gallery);
		// WRAP_CONTENT is temporary: bind replaces the height with a fraction of the screen width.
		addView(gallery, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		titleView = new TextView(context);
		titleView.setTextSize(18);
		addView(titleView);
		LinearLayout priceRow = new LinearLayout(context);
		priceView = new TextView(context);
		// Opaque ARGB colour, with the top byte FF.
		priceView.setTextColor(0xFFE04000);
		// Zero width with weight 1 lets the price take all spare width, which pushes the cart link
		// and the arrow to the right end of the row.
		priceRow.addView(priceView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		cartView = new TextView(context);
		cartView.setId(R.id.weshop_detail_cart);
		cartView.setPadding(20, 10, 20, 10);
		cartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCart(activity);
			}
		});
		priceRow.addView(cartView);
		arrowView = new ImageView(context);
		arrowView.setId(R.id.weshop_detail_arrow);
		arrowView.setImageResource(android.R.drawable.arrow_down_float);
		arrowView.setOnClickListener(new ExpandToggleListener(this));
		priceRow.addView(arrowView);
		addView(priceRow);
		expandPanel = new LinearLayout(context);
		expandPanel.setOrientation(VERTICAL);
		// Hidden at first, in step with collapsed being TRUE.
		expandPanel.setVisibility(View.GONE);
		skuGroup = new RadioGroup(context);
		expandPanel.addView(skuGroup);
		buyCountView = new NumberPicker(context);
		// With the range 1..99, the BuyCount sent by the add-to-cart button is always between 1
		// and 99.
		buyCountView.setMinValue(1);
		buyCountView.setMaxValue(99);
		expandPanel.addView(buyCountView);
		Button addButton = new Button(context);
		addButton.setId(R.id.weshop_detail_add_cart);
		addButton.setText(R.string.weshop_add_cart);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Appends the chosen option and count to the item's actionParam and runs the task
				// off the UI thread. For example, "id=5" with option 12 and count 3 becomes
				// "id=5&SkuID=12&BuyCount=3". If no option is checked, getCheckedRadioButtonId
				// gives -1.
				new Thread(new DetailAddCartTask(activity, actionItem.actionParam + "&SkuID=" + getSkuId(WeShopDetailPageView.this)
						+ "&BuyCount=" + buyCountView.getValue())).start();
			}
		});
		expandPanel.addView(addButton);
		addView(expandPanel);
		Button buyButton = new Button(context);
		buyButton.setId(R.id.weshop_detail_buy);
		buyButton.setText(R.string.weshop_buy);
		buyButton.setOnClickListener(new DetailExpandClickListener(this));
		addView(buyButton);
		LinearLayout tabs = new LinearLayout(context);
		// tabTitles and tabListeners are parallel arrays: index i gives both the title and the
		// listener of tab i, and the loop bound of 3 must match both lengths.
		int[] tabTitles = { R.string.weshop_tab_description, R.string.weshop_tab_buyers, R.string.weshop_tab_replies };
		View.OnClickListener[] tabListeners = { new DetailTabClickListener(this), new FirstTabClickListener(this),
				new SecondTabClickListener(this) };
		for (int i = 0; i < 3; i++) {
			Button tab = new Button(context);
			tab.setText(tabTitles[i]);
			tab.setOnClickListener(tabListeners[i]);
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(tabs);
		// Child order matters: the description is 0, the buyer grid is 1 and the reply tab is 2,
		// which are the indexes setTab uses.
		tabContent = new FrameLayout(context);
		descriptionView = new TextView(context);
		tabContent.addView(descriptionView);
		userGrid = new GridView(context);
		userGrid.setNumColumns(8);
		tabContent.addView(userGrid);
		replyLayout = new LinearLayout(context);
		replyLayout.setOrientation(VERTICAL);
		replyListView = new ListView(context);
		// Zero height with weight 1 lets the list fill the reply tab above the empty layout and
		// the input row.
		replyLayout.addView(replyListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		emptyLayout = new LinearLayout(context);
		emptyText = new TextView(context);
		emptyLayout.addView(emptyText);
		LinearLayout inputRow = new LinearLayout(context);
		replyInput = new EditText(context);
		replyInput.setId(R.id.weshop_detail_reply_input);
		inputRow.addView(replyInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button sendButton = new Button(context);
		sendButton.setId(R.id.weshop_detail_reply_send);
		sendButton.setText(R.string.weshop_send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply text is read at click time and handed to a new thread together with
				// this view.
				new Thread(new DetailReplySendTask(WeShopDetailPageView.this, replyInput.getText().toString())).start();
			}
		});
		inputRow.addView(sendButton);
		LinearLayout replyTab = new LinearLayout(context);
		replyTab.setOrientation(VERTICAL);
		// replyLayout and emptyLayout both live in the reply tab, and showReplies keeps exactly
		// one of them visible.
		replyTab.addView(replyLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		replyTab.addView(emptyLayout);
		replyTab.addView(inputRow);
		tabContent.addView(replyTab);
		// Zero height with weight 1 gives the tab bodies all the height left below the tab
		// buttons.
		addView(tabContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** A closed page stops its pictures' turning. */
	@Override
	protected void onDetachedFromWindow() {
		// super runs first. The thread exists only if bind has run, hence the null check;
		// interrupting only asks the runnable to stop.
		super.onDetachedFromWindow();
		if (turning != null) {
			turning.interrupt();
		}
	}

	/** Shows the item's detail; its pictures start turning and its replies tab is filled. */
	public void bind(BaseActivity activity, ActionItem item, ItemDetailResult detail) {
		this.activity = activity;
		actionItem = item;
		this.detail = detail;
		// The multiplication comes before the integer division, so precision is kept. For example,
		// a width of 1080 gives 1080*739 = 798120, and 798120/1000 = 798 pixels.
		gallery.getLayoutParams().height = activity.screenWidth * 739 / 1000;
		gallery.setAdapter(new DetailImageAdapter(this, detail.goods.pics));
		gallery.setOnItemClickListener(new AlbumOpenListener2(this));
		// A daemon thread does not keep the VM alive on its own account.
		turning = new Thread(new AutoScrollRunnable(this));
		turning.setDaemon(true);
		turning.start();
		titleView.setText(detail.goods.title);
		priceView.setText(detail.goods.price);
		activity.showTitle(detail.goods.title, null);
		// Each radio button's id is set to the option's id, so getSkuId returns the option id
		// directly for the add-to-cart request.
		for (int i = 0; i < detail.goods.skus.size(); i++) {
			RadioButton sku = new RadioButton(activity);
			sku.setId(((ItemDetailResult.Sku) detail.goods.skus.get(i)).id);
			sku.setText(((ItemDetailResult.Sku) detail.goods.skus.get(i)).name);
			skuGroup.addView(sku);
		}
		// The first option starts checked. With no options nothing is checked, and getSkuId gives
		// -1.
		if (detail.goods.skus.size() > 0) {
			skuGroup.check(((ItemDetailResult.Sku) detail.goods.skus.get(0)).id);
		}
		descriptionView.setText(detail.goods.description);
		userGrid.setAdapter(new ImageGridAdapter2(this, detail.users));
		replyAdapter = new DetailReplyAdapter(this, detail.replies);
		replyListView.setAdapter(replyAdapter);
		// Must come after replyAdapter is set, because showReplies calls notifyDataSetChanged on
		// it.
		showReplies(this);
		// The description tab shows first.
		setTab(0);
		// Replaces any callback the activity held before with one bound to this page and its
		// detail.
		activity.actionCallback = new DetailLoadController(this, detail);
	}

	/** Shows tab 0 (description), 1 (buyers) or 2 (replies). */
	public void setTab(int index) {
		// Shows only the child at index and hides all the others; an index outside 0..2 hides
		// every tab body.
		for (int i = 0; i < tabContent.getChildCount(); i++) {
			tabContent.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
	}

	/** The replies, or the empty layout's text when there are none. */
	public static void showReplies(WeShopDetailPageView view) {
		// Reads view.detail and view.replyAdapter, so it needs bind to have run.
		boolean empty = view.detail.replies.size() == 0;
		view.replyLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
		view.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		view.emptyText.setText(R.string.weshop_no_replies);
		view.replyAdapter.notifyDataSetChanged();
	}

	/** Opens the cart (the cart part's page). */
	public static void openCart(BaseActivity activity) {
		ActionItem cart = new ActionItem();
		cart.actionType = 200002;
		HtmlModeController.open(activity, cart, null);
	}

	public static void offsetPanel(WeShopDetailPageView view, int offset) {
		// offsetTopAndBottom shifts the panel vertically by offset pixels without a new layout
		// pass.
		view.expandPanel.offsetTopAndBottom(offset);
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		// Passes only the activity and message on to HtmlModeController.showMessage.
		HtmlModeController.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopDetailPageView view) {
		return view.actionItem;
	}

	public static ItemDetailResult getDetail(WeShopDetailPageView view) {
		return view.detail;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.uiHandler;
	}

	public static AutoGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static LinearLayout getExpandPanel(WeShopDetailPageView view) {
		return view.expandPanel;
	}

	public static ImageView getArrowView(WeShopDetailPageView view) {
		return view.arrowView;
	}

	public static NumberPicker getBuyCountView(WeShopDetailPageView view) {
		return view.buyCountView;
	}

	public static int getSkuId(WeShopDetailPageView view) {
		// This is the checked option's id, since bind uses option ids as radio ids, or -1 when
		// none is checked.
		return view.skuGroup.getCheckedRadioButtonId();
	}

	public static TextView getCartView(WeShopDetailPageView view) {
		return view.cartView;
	}

	public static CartCountTask getCartCountTask(WeShopDetailPageView view) {
		return view.cartCountTask;
	}

	public static void setCartCountTask(WeShopDetailPageView view, CartCountTask task) {
		view.cartCountTask = task;
	}

	public static LoginCheckTask getLoginCheckTask(WeShopDetailPageView view) {
		return view.loginCheckTask;
	}

	public static void setLoginCheckTask(WeShopDetailPageView view, LoginCheckTask task) {
		view.loginCheckTask = task;
	}

	public static DetailReplyAdapter getReplyAdapter(WeShopDetailPageView view) {
		return view.replyAdapter;
	}

	public static ListView getReplyListView(WeShopDetailPageView view) {
		return view.replyListView;
	}

	public static LinearLayout getReplyLayout(WeShopDetailPageView view) {
		return view.replyLayout;
	}

	public static LinearLayout getEmptyLayout(WeShopDetailPageView view) {
		return view.emptyLayout;
	}

	public static TextView getEmptyText(WeShopDetailPageView view) {
		return view.emptyText;
	}

	public static EditText getReplyInput(WeShopDetailPageView view) {
		return view.replyInput;
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getParentId(WeShopDetailPageView view) {
		return view.parentId;
	}

	public static void setParentId(WeShopDetailPageView view, long id) {
		view.parentId = id;
	}

	public static long getReplyId(WeShopDetailPageView view) {
		return view.replyId;
	}

	public static void setReplyId(WeShopDetailPageView view, long id) {
		view.replyId = id;
	}

	public static Boolean isCollapsed(WeShopDetailPageView view) {
		return view.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView view, Boolean collapsed) {
		view.collapsed = collapsed;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
	}

	public static boolean isScrollingBack(WeShopDetailPageView view) {
		return view.scrollingBack;
	}

	public static void setScrollingBack(WeShopDetailPageView view, boolean back) {
		view.scrollingBack = back;
	}

	public static void setTouched(WeShopDetailPageView view, boolean touched) {
		view.touched = touched;
	}
}
