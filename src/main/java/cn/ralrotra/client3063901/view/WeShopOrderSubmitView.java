/*
 * Builds the order confirmation for one item and keeps the running price state that its dialogs
 * and listeners change. showOrderConfirm must run first: it inflates the layout, fills in the
 * item, count and receiver, reads the discount, prices the order once, and wires the receiver,
 * coupon, count, submit and action rows to listener classes. Those listeners reach the view's
 * state through the static getters and setters. Server prices come back through showOrderResult,
 * which recomputes the total from the item price, count, discount, coupon and freight, while
 * applyAmount and revertAmount move the total without recomputing it.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyRange;
import unnamed.AddressClickListener;
import unnamed.CouponSelectListener;
import unnamed.DialogDismissClickListener;
import unnamed.DismissDialogListener5;
import unnamed.LoadingDialog;
import unnamed.OrderItemInfo;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitInfo;
import unnamed.OrderSubmitResult;
import unnamed.QuantityDialogClickListener;
import unnamed.QuantityPickListener;
import unnamed.ReceiverInfoResultListener;
import unnamed.SubmitClickListener2;
import unnamed.SubmitViewFirstClickListener;
import unnamed.SubmitViewSecondClickListener;

/**
 * The order of one item before it is submitted: receiver, count, coupon, note to the seller and
 * the total, which the server prices again when the count or the receiver's area changes.
 */
public class WeShopOrderSubmitView extends LinearLayout {
	/** The action type that opens the page; its actionParam names the item, sku and count. */
	public static final int ACTION_TYPE = 200001;
	/**
	 * Public and set once in the constructor; the page itself works through activity, which exists
	 * only after showOrderConfirm.
	 */
	public Context context;
	private BaseActivity activity;
	private OrderSubmitInfo orderInfo;
	private LoadingDialog loadingDialog;
	private final Handler handler = new Handler();
	private Dialog countDialog;
	/**
	 * Stored for code outside this class through the accessors below; nothing in this class reads
	 * pendingCount or countChanged itself.
	 */
	private int pendingCount;
	private boolean countChanged;
	private long receiverId;
	private int areaId;
	/**
	 * Starts at -1 until setCouponId stores a choice.
	 */
	private int couponId = -1;
	private String couponParam = "";
	private String comment = "";
	/**
	 * totalPrice is derived by showOrderResult from the three amounts below it and the item's
	 * price and count, and is then moved by applyAmount and revertAmount.
	 */
	private double totalPrice;
	private double freight;
	private double discount;
	private double orderCoupon;
	private String pricePrefix;
	private View receiverLayout;
	private TextView receiverNameView;
	private TextView receiverPhoneView;
	private TextView receiverAddressView;
	private View addReceiverView;
	private TextView countView;
	private TextView couponText;
	private EditText couponInput;
	private EditText commentInput;
	private TextView freightView;
	private TextView totalView;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
	}

	/**
	 * Nothing else in the class works before this runs: the constructor only sets the orientation,
	 * so every view field is null until here. It returns this so the call can be chained.
	 */
	public WeShopOrderSubmitView showOrderConfirm(BaseActivity activity, OrderSubmitInfo info) {
		this.activity = activity;
		orderInfo = info;
		pricePrefix = activity.getString(R.string.rmb_mark);
		loadingDialog = LoadingDialog.create(activity);
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_submit, this);
		receiverLayout = findViewById(R.id.order_receiver);
		receiverNameView = (TextView) findViewById(R.id.order_receiver_name);
		receiverPhoneView = (TextView) findViewById(R.id.order_receiver_phone);
		receiverAddressView = (TextView) findViewById(R.id.order_receiver_address);
		addReceiverView = findViewById(R.id.order_add_receiver);
		countView = (TextView) findViewById(R.id.order_count);
		couponText = (TextView) findViewById(R.id.order_coupon_text);
		couponInput = (EditText) findViewById(R.id.order_coupon_input);
		commentInput = (EditText) findViewById(R.id.order_comment);
		freightView = (TextView) findViewById(R.id.order_freight);
		totalView = (TextView) findViewById(R.id.order_total);
		((TextView) findViewById(R.id.order_item_title)).setText(info.item.title);
		((TextView) findViewById(R.id.order_item_price)).setText(info.item.price.getDisplayText());
		// The count is concatenated into a string because setText(int) would treat it as a string
		// resource id.
		countView.setText("" + info.item.buyCount);
		if (info.receiver != null) {
			receiverNameView.setText(info.receiver.name);
			receiverPhoneView.setText(info.receiver.phone);
			receiverAddressView.setText(info.receiver.address);
			addReceiverView.setVisibility(View.GONE);
			// Without a receiver, the area id stays 0.
			areaId = info.receiver.areaId;
		} else {
			receiverNameView.setVisibility(View.GONE);
			receiverPhoneView.setVisibility(View.GONE);
			receiverAddressView.setVisibility(View.GONE);
		}
		// Runs after the branch in both cases, so the count row always gets a listener: with the
		// receiver's id, or with 0 when there is no receiver.
		setReceiverId(this, info.receiver != null ? info.receiver.id : 0);
		// The discount counts only when its count is positive; otherwise it stays 0. Its value
		// must parse as a number, or a NumberFormatException is thrown.
		if (info.discount.count > 0) {
			discount = Double.parseDouble(info.discount.amount.value);
		}
		// The order info is assignable to OrderSubmitResult, so its own freight gives the first
		// total.
		showOrderResult(this, info);
		receiverLayout.setOnClickListener(new AddressClickListener(this));
		findViewById(R.id.order_coupon_row).setOnClickListener(new SubmitViewFirstClickListener(this));
		findViewById(R.id.order_submit).setOnClickListener(new OrderSubmitClickListener(this));
		Button action = (Button) findViewById(R.id.order_action);
		action.setText(info.action.title);
		action.setOnClickListener(new SubmitClickListener2(this));
		// From here on, the activity's results go to a listener that holds this view.
		activity.setActivityResultCallback(new ReceiverInfoResultListener(this));
		return this;
	}

	/** The coupons of the order to choose from. */
	public static void onFirstButtonClick(WeShopOrderSubmitView view) {
		// Builds a new dialog on each click, listing the order's coupons; the item listener
		// receives both the view and the dialog.
		Dialog dialog = new Dialog(view.activity);
		dialog.setTitle(R.string.order_coupon_title);
		dialog.setContentView(R.layout.weshop_coupon_dialog);
		ListView list = (ListView) dialog.findViewById(R.id.coupon_list);
		list.setAdapter(new OrderSubmitAdapter(view, view.activity, view.orderInfo.coupons));
		list.setOnItemClickListener(new CouponSelectListener(view, dialog));
		dialog.findViewById(R.id.coupon_close).setOnClickListener(new DialogDismissClickListener(view, dialog));
		dialog.show();
	}

	/** The count to buy while the order has no receiver to price it for. */
	public static void onSecondButtonClick(WeShopOrderSubmitView view) {
		Dialog dialog = new Dialog(view.activity);
		dialog.requestWindowFeature(1);
		dialog.setContentView(R.layout.weshop_count_dialog);
		((TextView) dialog.findViewById(R.id.count_max)).setText("" + view.orderInfo.item.maxCount);
		MyRange range = (MyRange) dialog.findViewById(R.id.count_range);
		// The picker starts at the current count and is capped at the item's maximum.
		range.setCount(view.orderInfo.item.buyCount);
		range.setMax(view.orderInfo.item.maxCount);
		dialog.findViewById(R.id.count_confirm).setOnClickListener(new QuantityPickListener(view, dialog, range));
		dialog.findViewById(R.id.count_cancel).setOnClickListener(new DialogDismissClickListener(view, dialog));
		dialog.show();
	}

	/** Shows a price from the server: its freight, and the total with the discounts applied. */
	public static void showOrderResult(WeShopOrderSubmitView view, OrderSubmitResult result) {
		// A missing freight, or a freight with no amount, counts as 0 instead of failing.
		view.freight = result.freight != null && result.freight.amount != null ? Double.parseDouble(result.freight.amount.value) : 0;
		view.freightView.setText(view.pricePrefix + String.format("%.2f", view.freight));
		// Recomputed from scratch, so amounts moved in by applyAmount are lost unless they are
		// also kept in discount or orderCoupon. Example: price "10.00", count 2, discount 3,
		// coupon 0 and freight 5 give 20 - 3 - 0 + 5 = 22, shown as the prefix followed by
		// "22.00".
		view.totalPrice = Double.parseDouble(view.orderInfo.item.price.value) * view.orderInfo.item.buyCount - view.discount
				- view.orderCoupon + view.freight;
		view.totalView.setText(view.pricePrefix + String.format("%.2f", view.totalPrice));
	}

	public void showInput(Context context, View input) {
		// The soft keyboard is shown for the focused view, so focus comes first; the flags value 0
		// asks for no special behaviour.
		input.requestFocus();
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
	}

	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener5(view)).show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static OrderSubmitInfo getOrderInfo(WeShopOrderSubmitView view) {
		return view.orderInfo;
	}

	public static OrderItemInfo getBuyItem(WeShopOrderSubmitView view) {
		return view.orderInfo.item;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView view) {
		return view.loadingDialog;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView view) {
		return view.countDialog;
	}

	public static void setCountDialog(WeShopOrderSubmitView view, Dialog dialog) {
		view.countDialog = dialog;
	}

	public static int getPendingCount(WeShopOrderSubmitView view) {
		return view.pendingCount;
	}

	public static void setPendingCount(WeShopOrderSubmitView view, int count) {
		view.pendingCount = count;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView view) {
		return view.countChanged;
	}

	public static void setCountChanged(WeShopOrderSubmitView view, boolean changed) {
		view.countChanged = changed;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.receiverId;
	}

	/** With a receiver the count is chosen in the dialog that prices it; without, only picked. */
	public static void setReceiverId(WeShopOrderSubmitView view, long id) {
		view.receiverId = id;
		// Replaces the count row's listener every time it is called, so a receiver set later
		// switches the row to the pricing dialog. Example: id 0 gives the plain picker, and id 7
		// gives the dialog.
		view.findViewById(R.id.order_count_row).setOnClickListener(
				id > 0 ? new QuantityDialogClickListener(view) : new SubmitViewSecondClickListener(view));
	}

	public static int getAreaId(WeShopOrderSubmitView view) {
		return view.areaId;
	}

	public static void setAreaId(WeShopOrderSubmitView view, int areaId) {
		view.areaId = areaId;
	}

	public static int getCouponId(WeShopOrderSubmitView view) {
		return view.couponId;
	}

	public static void setCouponId(WeShopOrderSubmitView view, int id) {
		view.couponId = id;
	}

	public static String getCouponParam(WeShopOrderSubmitView view) {
		return view.couponParam;
	}

	public static void setCouponParam(WeShopOrderSubmitView view, Object param) {
		// A value that is not a string fails with a ClassCastException; null is stored as null.
		view.couponParam = (String) param;
	}

	public static String getComment(WeShopOrderSubmitView view) {
		return view.comment;
	}

	public static void setComment(WeShopOrderSubmitView view, String comment) {
		view.comment = comment;
	}

	public static String getDeliver(WeShopOrderSubmitView view) {
		// Reads the order info, so it needs showOrderConfirm to have run.
		return view.orderInfo.deliver;
	}

	public static double getTotalPrice(WeShopOrderSubmitView view) {
		return view.totalPrice;
	}

	public static void setTotalPrice(WeShopOrderSubmitView view, double total) {
		view.totalPrice = total;
	}

	/** An amount taken off the total (applyAmount) or given back to it (revertAmount). */
	public static void applyAmount(WeShopOrderSubmitView view, double amount) {
		// applyAmount and revertAmount undo each other: a total of 22 with 5 applied becomes 17,
		// and reverting 5 gives 22 again.
		view.totalPrice -= amount;
	}

	public static void revertAmount(WeShopOrderSubmitView view, double amount) {
		view.totalPrice += amount;
	}

	public static double getFreight(WeShopOrderSubmitView view) {
		return view.freight;
	}

	public static void setFreight(WeShopOrderSubmitView view, double freight) {
		view.freight = freight;
	}

	public static double getDiscount(WeShopOrderSubmitView view) {
		return view.discount;
	}

	public static void setDiscount(WeShopOrderSubmitView view, double discount) {
		view.discount = discount;
	}

	public static double getOrderCoupon(WeShopOrderSubmitView view) {
		return view.orderCoupon;
	}

	public static void setOrderCoupon(WeShopOrderSubmitView view, double coupon) {
		view.orderCoupon = coupon;
	}

	public static String getPricePrefix(WeShopOrderSubmitView view) {
		return view.pricePrefix;
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return view.totalView;
	}

	public static TextView getCountView(WeShopOrderSubmitView view) {
		return view.countView;
	}

	public static TextView getCouponText(WeShopOrderSubmitView view) {
		return view.couponText;
	}

	public static EditText getCouponInput(WeShopOrderSubmitView view) {
		return view.couponInput;
	}

	public static EditText getCommentInput(WeShopOrderSubmitView view) {
		return view.commentInput;
	}

	public static View getReceiverLayout(WeShopOrderSubmitView view) {
		return view.receiverLayout;
	}

	public static TextView getReceiverNameView(WeShopOrderSubmitView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverPhoneView(WeShopOrderSubmitView view) {
		return view.receiverPhoneView;
	}

	public static TextView getReceiverAddressView(WeShopOrderSubmitView view) {
		return view.receiverAddressView;
	}

	public static View getAddReceiverView(WeShopOrderSubmitView view) {
		return view.addReceiverView;
	}
}
