package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopArgueActivity;
import cn.ralrotra.client3063901.component.LayoutRelative;
import unnamed.ActionItem;
import unnamed.HtmlModeController;
import unnamed.InnerItem;
import unnamed.LogisticInfo;
import unnamed.LogisticTask;
import unnamed.MyOrderInfo;
import unnamed.MyOrderTask;
import unnamed.OrderDetailInfo;
import unnamed.OrderDetailTask;

/**
 * The order pages by action type: 200003 my orders, 240 an order's details (its parameters may
 * also act on the order first, Do=Cancel), 242 confirming the receipt with an evaluation, 243 an
 * evaluation, 244 a complaint, 245 the logistics (241, paying, belongs to the payment). They open
 * for a result: 60235 tells the page below to load again.
 */
public final class WeShopOrderPages {
	/** Starts the loading of an order page; false for other action types. */
	public static boolean load(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		// A mode of 0 is taken as 1. Every other value, negatives included, is passed on
		// unchanged.
		mode = mode == 0 ? 1 : mode;
		switch (item.actionType) {
		case 200003:
		// 232 loads the same list as 200003.
		case 232:
			new MyOrderTask(context, item, mode, inner, container, params).execute();
			return true;
		case 240:
		case 242:
		case 243:
			new OrderDetailTask(context, item, mode, inner, container, params).execute();
			return true;
		// A complaint opens its own activity with the item. No task starts here.
		case 244:
			((Activity) context).startActivityForResult(new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item),
					60234);
			return true;
		case 245:
			new LogisticTask(context, item, mode, inner, container, params).execute();
			return true;
		}
		return false;
	}

	/**
	 * The order page that BaseActivity shows for its extras, or null; my orders opened without
	 * their list ("buyok": after an order was placed or paid) load it into the activity.
	 */
	public static View create(BaseActivity activity) {
		// The checks run in this order, so an intent holding several of these extras gets the
		// first match.
		Intent intent = activity.getIntent();
		ActionItem item = activity.actionItem;
		if (intent.hasExtra("buyok")) {
			// The toast shows only when the extra is present: true for a paid order, false for an
			// unpaid one.
			Toast.makeText(activity, intent.getBooleanExtra("buyok", false) ? R.string.weshop_buy_ok : R.string.weshop_buy_unpaid,
					Toast.LENGTH_SHORT).show();
		}
		if (intent.hasExtra("Order")) {
			WeShopMyOrderView view = new WeShopMyOrderView(activity);
			view.showOrders(activity, (MyOrderInfo) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"),
					item.actionParam);
			return view;
		}
		// This must come before the plain OrderDetailInfo check, which would otherwise show 242
		// and 243 as a detail page.
		if (intent.hasExtra("OrderDetailInfo") && (item.actionType == 242 || item.actionType == 243)) {
			WeShopEvaluationView view = new WeShopEvaluationView(activity);
			view.showEvaluation(activity, item, (OrderDetailInfo) intent.getSerializableExtra("OrderDetailInfo"));
			return view;
		}
		if (intent.hasExtra("OrderDetailInfo")) {
			WeShopOrderDetailPage page = new WeShopOrderDetailPage(activity);
			page.showOrderDetail(activity, (OrderDetailInfo) intent.getSerializableExtra("OrderDetailInfo"));
			return page;
		}
		if (intent.hasExtra("LogisticInfo")) {
			WeShopLogisticView view = new WeShopLogisticView(activity);
			view.showLogistic(activity, (LogisticInfo) intent.getSerializableExtra("LogisticInfo"));
			return view;
		}
		// Null is returned here too: the list is loaded straight into the activity's content
		// layout, with mode -1.
		if (item != null && item.actionType == 200003) {
			HtmlModeController.load(activity, item, activity.innerItem, -1, activity.contentLayout,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		return null;
	}
}
