/*
 * Shows one order and rebinds it whenever its data changes. The two-argument showOrderDetail
 * starts the page: it keeps the host activity and the detail, routes the activity's results to a
 * listener bound to this page, marks the result 60235 and binds. Reloading runs loadTask, a
 * Runnable that getLoadTask exposes. The listener classes read and replace the detail through the
 * static accessors, and showOrderDetail() without arguments then rebinds on the handler's thread.
 * Errors show in a dialog whose button goes to a listener holding the page.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailDefaultActionListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailInfo;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailPayListener;

/**
 * An order's details: its state, items, receiver and amounts, and its first two actions (a pay
 * action, 241, goes to the payment). It loads again when a page that it opened closes with 60235,
 * and tells the page below the same when it closes.
 */
public class WeShopOrderDetailPage extends LinearLayout {
	private BaseActivity hostActivity;
	private OrderDetailInfo orderDetail;
	/**
	 * Built with the page, so it posts to the looper of the thread that constructs it; that is how
	 * bind reaches the views when it is called from the loading thread.
	 */
	private final Handler handler = new Handler();
	private final OrderDetailLoadTask loadTask = new OrderDetailLoadTask(this);
	private final TextView stateView;
	private final ListView listView;
	private final Button firstButton;
	private final Button secondButton;

	public WeShopOrderDetailPage(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_order_detail, this);
		stateView = (TextView) findViewById(R.id.weshop_order_state);
		listView = (ListView) findViewById(R.id.weshop_order_rows);
		firstButton = (Button) findViewById(R.id.weshop_order_first_action);
		secondButton = (Button) findViewById(R.id.weshop_order_second_action);
	}

	public void showOrderDetail(BaseActivity activity, OrderDetailInfo detail) {
		hostActivity = activity;
		orderDetail = detail;
		activity.setActivityResultCallback(new OrderDetailActivityResultListener(this));
		// Set before anything else happens, so the result is already in place if the page closes
		// at once.
		activity.setResult(60235);
		bind();
	}

	/** Shows the loaded details again; called from the loading thread. */
	public void showOrderDetail() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				bind();
			}
		});
	}

	private void bind() {
		// Needs showOrderDetail(activity, detail) to have run first; with no detail this throws a
		// NullPointerException.
		stateView.setText(orderDetail.state.getText());
		listView.setAdapter(new OrderDetailAdapter(this, hostActivity, orderDetail));
		// With no actions both buttons hide, with one action only the first button shows, and
		// actions after the second never get a button.
		firstButton.setVisibility(orderDetail.actions.size() > 0 ? View.VISIBLE : View.GONE);
		secondButton.setVisibility(orderDetail.actions.size() > 1 ? View.VISIBLE : View.GONE);
		if (orderDetail.actions.size() > 0) {
			ActionItem first = (ActionItem) orderDetail.actions.get(0);
			firstButton.setText(first.title);
			firstButton.setOnClickListener(first.actionType == 241 ? (View.OnClickListener) new OrderDetailPayListener(this, first)
					: new OrderDetailActionListener(this, first));
		}
		if (orderDetail.actions.size() > 1) {
			secondButton.setText(((ActionItem) orderDetail.actions.get(1)).title);
			// Unlike the first button's listener, this one gets only the page, not the action
			// item.
			secondButton.setOnClickListener(new OrderDetailDefaultActionListener(this));
		}
	}

	public static void showError(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderDetailDismissListener(page)).show();
	}

	public static BaseActivity getHostActivity(WeShopOrderDetailPage page) {
		return page.hostActivity;
	}

	public static OrderDetailInfo getOrderDetail(WeShopOrderDetailPage page) {
		return page.orderDetail;
	}

	public static void setOrderDetail(WeShopOrderDetailPage page, OrderDetailInfo detail) {
		// Only stores the detail; the screen changes when bind runs again.
		page.orderDetail = detail;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static Runnable getLoadTask(WeShopOrderDetailPage page) {
		return page.loadTask;
	}
}
