/*
 * Builds the order confirmation for a cart. showOrderCart inflates the layout and flattens every
 * shop's goods into one list of rows. On its first call it also fills four public per-shop lists
 * in which index g means the same shop. The constructor only sets the orientation, so
 * showOrderCart must run before anything else uses the view. The shown total is goods total minus
 * discount plus freight. Static methods adjust discount and freight as coupons and receivers
 * change, and build the seller-comment and coupon strings by concatenation. The receiver, submit
 * and action listeners, the coupon dialog's listener and the activity-result callback each receive
 * this view.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.CartActionClickListener;
import unnamed.CartAddressClickListener;
import unnamed.CartAddressResultListener;
import unnamed.CartDismissListener;
import unnamed.CartItem;
import unnamed.CartItemInfo;
import unnamed.CartOptionInfo;
import unnamed.CartSubmitClickListener;
import unnamed.CouponInfo;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartSelectListener;
import unnamed.OrderCartSubAdapter;
import unnamed.OrderShopInfo;
import unnamed.SelectionState;
import unnamed.ShopCartInfo;

/**
 * The order of the chosen goods of the cart, one group per shop: its goods, freight, coupons and
 * a note to the seller; the receiver above and the total below. Submitting makes one order per
 * shop.
 */
public class WeShopOrderCartView extends LinearLayout {
	/** Per group (shop): its freight line first, then the promotions that apply. */
	public final ArrayList cartGroups = new ArrayList();
	/** Per group: the coupons the shop takes. */
	public final ArrayList<ArrayList<CouponInfo>> entryGroups = new ArrayList<ArrayList<CouponInfo>>();
	/** Per group: the coupon chosen. */
	public final ArrayList<SelectionState> selectionStates = new ArrayList<SelectionState>();
	/** Per group: the note to the seller, under the shop's id. */
	public final ArrayList sellerNotes = new ArrayList();
	private BaseActivity activity;
	private ShopCartInfo cartData;
	private LoadingDialog loadingDialog;
	private final Handler handler = new Handler();
	private OrderCartAdapter cartAdapter;
	private TextView receiverNameView;
	private TextView receiverAddressView;
	private View noReceiverView;
	private TextView totalView;
	/**
	 * The currency mark read from resources, put in front of each shown amount.
	 */
	private String pricePrefix;
	/**
	 * receiverId is a long and lastReceiverId an int; showOrderCart sets both from the same
	 * receiver id.
	 */
	private long receiverId;
	private int lastReceiverId;
	/**
	 * Stays -1 until setSelectedOptionId stores a choice.
	 */
	private int selectedOptionId = -1;
	private double goodsTotal;
	private double discount;
	private double freight;
	/**
	 * Both strings change only through their append methods and setters.
	 */
	private String sellerComments = "";
	private String coupons = "";

	public WeShopOrderCartView(Context context) {
		super(context);
		// No layout is inflated here; the children exist only after showOrderCart.
		setOrientation(VERTICAL);
	}

	public WeShopOrderCartView showOrderCart(BaseActivity activity, ShopCartInfo info) {
		this.activity = activity;
		cartData = info;
		pricePrefix = activity.getString(R.string.rmb_mark);
		loadingDialog = LoadingDialog.create(activity);
		// Inflated on every call, so a second call adds the layout again and extends the per-shop
		// lists.
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_cart, this);
		receiverNameView = (TextView) findViewById(R.id.order_receiver_name);
		receiverAddressView = (TextView) findViewById(R.id.order_receiver_address);
		noReceiverView = findViewById(R.id.order_add_receiver);
		totalView = (TextView) findViewById(R.id.order_total);
		// Flat rows for the adapter: for each shop, its items followed by one note row.
		ArrayList rows = new ArrayList();
		for (int g = 0; g < info.shops.size(); g++) {
			OrderShopInfo shop = (OrderShopInfo) info.shops.get(g);
			ArrayList infos = new ArrayList();
			// Index 0 of every group is the freight line; fillOptionList skips it by starting at
			// 1.
			infos.add(groupInfo(shop.freightLabel, shop.freightText, shop.userId));
			// A promotion line is added only when the shop's cut is positive, so a cut of 5 shows
			// as "-5.00". String.format uses the default locale, so the decimal mark follows it.
			if (shop.cut > 0) {
				infos.add(groupInfo(shop.promotion, "-" + String.format("%.2f", shop.cut), shop.userId));
			}
			cartGroups.add(infos);
			// The shop's own coupon list is added, not a copy.
			entryGroups.add(shop.coupons);
			// One selection state per shop, told its group index.
			SelectionState state = new SelectionState(this);
			state.groupIndex = g;
			selectionStates.add(state);
			// One note entry per shop, keyed by the shop's user id.
			CartOptionInfo note = new CartOptionInfo(this);
			note.shopId = shop.userId;
			sellerNotes.add(note);
			for (int i = 0; i < shop.items.size(); i++) {
				CartItem item = (CartItem) shop.items.get(i);
				// Only a shop's first item carries the shop name as header, and only its last has
				// hasOptions set. A 3-item shop puts the header on item 0 and hasOptions on item
				// 2; a one-item shop has both on the same item.
				item.header = i == 0 ? shop.name : "";
				item.groupIndex = g;
				item.hasOptions = i == shop.items.size() - 1;
				rows.add(item);
			}
			// Each shop's closing row carries the seller-note title, with the shop subtotal as its
			// price.
			CartItem noteRow = new CartItem();
			noteRow.title = activity.getString(R.string.order_seller_note);
			noteRow.price = shop.subtotal;
			noteRow.groupIndex = g;
			rows.add(noteRow);
		}
		cartAdapter = new OrderCartAdapter(this, rows, activity);
		((ListView) findViewById(R.id.order_cart_list)).setAdapter(cartAdapter);
		goodsTotal = info.goodsTotal;
		discount = info.discount;
		freight = info.freight;
		if (info.receiver != null) {
			// The int id is stored in both fields, widening to long for receiverId.
			receiverId = lastReceiverId = info.receiver.id;
			// A fixed label comes first, then the name and the mobile number, separated by two
			// spaces.
			receiverNameView.setText(activity.getString(R.string.WeShopUserInfoGetAddressList_street) + " " + info.receiver.name
					+ "  " + info.receiver.mobile);
			receiverAddressView.setText(info.receiver.address);
			// Hides the add-receiver prompt. Without a receiver, the prompt keeps its layout
			// visibility while the name and address are hidden.
			noReceiverView.setVisibility(View.GONE);
		} else {
			receiverNameView.setVisibility(View.GONE);
			receiverAddressView.setVisibility(View.GONE);
		}
		// Example: goods 100.00, discount 10.00 and freight 8.00 show 98.00. The text is set only
		// here; the static mutators change the fields but not this view.
		totalView.setText(pricePrefix + String.format("%.2f", goodsTotal - discount + freight));
		findViewById(R.id.order_receiver).setOnClickListener(new CartAddressClickListener(this));
		findViewById(R.id.order_submit).setOnClickListener(new CartSubmitClickListener(this));
		Button action = (Button) findViewById(R.id.order_action);
		action.setText(info.action.title);
		action.setOnClickListener(new CartActionClickListener(this));
		// Replaces any earlier result callback on the activity.
		activity.setActivityResultCallback(new CartAddressResultListener(this));
		return this;
	}

	/**
	 * Builds one line of a group: its label, its shown text and the shop it belongs to.
	 */
	private CartItemInfo groupInfo(String name, String title, int shopId) {
		CartItemInfo info = new CartItemInfo(this);
		info.name = name;
		info.title = title;
		info.shopId = shopId;
		return info;
	}

	/** Lists a group's promotions (its lines after the freight) in the row's option area. */
	public void fillOptionList(List infos, LinearLayout actions) {
		actions.removeAllViews();
		// Starting at 1 skips the freight line, so a group without a promotion leaves the area
		// empty.
		for (int i = 1; i < infos.size(); i++) {
			TextView line = new TextView(activity);
			line.setText(((CartItemInfo) infos.get(i)).name + "  " + ((CartItemInfo) infos.get(i)).title);
			actions.addView(line);
		}
	}

	/** The coupons of the group to choose from. */
	public static void showOptionDialog(WeShopOrderCartView view, int groupIndex, List infos, ArrayList entries) {
		// Built on the stored activity. The group index and the dialog go to the select listener.
		Dialog dialog = new Dialog(view.activity);
		dialog.setTitle(R.string.order_coupon_title);
		ListView list = new ListView(view.activity);
		list.setAdapter(new OrderCartSubAdapter(view, view.activity, entries));
		list.setOnItemClickListener(new OrderCartSelectListener(view, groupIndex, dialog));
		dialog.setContentView(list);
		dialog.show();
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new CartDismissListener(view)).show();
	}

	/**
	 * These accessors return the live fields.
	 */
	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static ShopCartInfo getCartData(WeShopOrderCartView view) {
		return view.cartData;
	}

	/**
	 * Reads through cartData, so it throws if showOrderCart has not run.
	 */
	public static String getCartId(WeShopOrderCartView view) {
		return view.cartData.cartId;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderCartView view) {
		return view.loadingDialog;
	}

	public static Handler getHandler(WeShopOrderCartView view) {
		return view.handler;
	}

	public static OrderCartAdapter getCartAdapter(WeShopOrderCartView view) {
		return view.cartAdapter;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView view) {
		return view.receiverAddressView;
	}

	public static View getNoReceiverView(WeShopOrderCartView view) {
		return view.noReceiverView;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static String getPricePrefix(WeShopOrderCartView view) {
		return view.pricePrefix;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long id) {
		view.receiverId = id;
	}

	public static int getLastReceiverId(WeShopOrderCartView view) {
		return view.lastReceiverId;
	}

	/** A new receiver: its freight is asked anew and added up by updateFreight. */
	public static void setLastReceiverId(WeShopOrderCartView view, int id) {
		// Resetting freight to 0 lets updateFreight add up the new receiver's per-shop amounts
		// from scratch: shops at 6 and 4 give 10.
		view.lastReceiverId = id;
		view.freight = 0;
	}

	public static void setSelectedOptionId(WeShopOrderCartView view, int id) {
		view.selectedOptionId = id;
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		return view.goodsTotal;
	}

	public static double getDiscount(WeShopOrderCartView view) {
		return view.discount;
	}

	public static double getFreight(WeShopOrderCartView view) {
		return view.freight;
	}

	/** Adds a shop's freight for the receiver. */
	public static void updateFreight(WeShopOrderCartView view, double amount) {
		view.freight += amount;
	}

	/** A chosen coupon's amount comes off the total; revertOptionAmount gives it back. */
	public static void applyOptionAmount(WeShopOrderCartView view, double amount) {
		// Raising the discount lowers the total; applying 5 and then reverting 5 returns it to
		// where it was.
		view.discount += amount;
	}

	public static void revertOptionAmount(WeShopOrderCartView view, double amount) {
		// The same amount that was applied must be passed, since the field keeps no record of
		// individual coupons.
		view.discount -= amount;
	}

	public static void appendSellerComment(WeShopOrderCartView view, String param) {
		// Plain concatenation with no separator added; setSellerComments replaces the whole
		// string.
		view.sellerComments += param;
	}

	public static String getSellerComments(WeShopOrderCartView view) {
		return view.sellerComments;
	}

	public static void setSellerComments(WeShopOrderCartView view, String comments) {
		view.sellerComments = comments;
	}

	public static void appendCoupon(WeShopOrderCartView view, String param) {
		// Concatenated as given, like the seller comments; setCoupons replaces the whole string.
		view.coupons += param;
	}

	public static String getCoupons(WeShopOrderCartView view) {
		return view.coupons;
	}

	public static void setCoupons(WeShopOrderCartView view, String coupons) {
		view.coupons = coupons;
	}
}
