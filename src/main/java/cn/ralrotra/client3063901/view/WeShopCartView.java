package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ActivityResultCallback;
import unnamed.HtmlModeController;
import unnamed.LoadingDialog;
import unnamed.ShopCartAdapter;
import unnamed.ShopCartInfo;

/**
 * The cart: its goods grouped by shop, each line chosen or not for the order, its count within
 * the stock, or removed; the server works out the amounts after each change. The chosen goods
 * become an order cart, which opens as its own page.
 */
public class WeShopCartView extends LinearLayout {
	private BaseActivity activity;
	private LoadingDialog loadingDialog;
	private ListView list;
	private TextView totalView;
	private Button submitButton;

	public WeShopCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopCartView showCart(BaseActivity activity, ShopCartInfo info) {
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		LayoutInflater.from(activity).inflate(R.layout.weshop_cart, this);
		list = (ListView) findViewById(R.id.cart_list);
		totalView = (TextView) findViewById(R.id.order_total);
		submitButton = (Button) findViewById(R.id.order_submit);
		// Turns the chosen goods into an order cart; the answer carries its cart id.
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				send("/weshop/order/WsOrderCartCreate", "");
			}
		});
		// The request code is not checked; only the result code decides.
		activity.setActivityResultCallback(new ActivityResultCallback() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// the order cart was submitted (CartSubmitTask): its goods have left the cart
				if (resultCode == 10009) {
					send("/weshop/order/WsShopCartList", "");
				}
			}
		});
		show(info);
		return this;
	}

	private void show(ShopCartInfo info) {
		list.setAdapter(new ShopCartAdapter(this, activity, info.shops));
		// Shown as goods total less discount, to two places: 12.5 less 2 gives "10.50" after the
		// money mark.
		totalView.setText(activity.getString(R.string.rmb_mark) + String.format("%.2f", info.goodsTotal - info.discount));
		// An empty cart has nothing to order.
		submitButton.setEnabled(info.count > 0);
	}

	/** Changes a line of the cart: query names it (Index) and the change. */
	public static void change(WeShopCartView view, String query) {
		view.send("/weshop/order/WsShopCartEdit", query);
	}

	/** Asks the server; an answer with a cart id is an order cart and opens, another is the cart. */
	private void send(final String path, final String query) {
		// Shown before the task starts, and dismissed first in every outcome of onPostExecute.
		loadingDialog.show();
		new AsyncTask<Object, Object, ShopCartInfo>() {
			@Override
			protected ShopCartInfo doInBackground(Object... params) {
				try {
					// Runs off the UI thread. Any failure of the request or the parse becomes null
					// and shows as a network error.
					return new ShopCartInfo(ApiClient.shopRequest(activity, path, query));
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(ShopCartInfo answer) {
				loadingDialog.dismiss();
				if (answer == null) {
					HtmlModeController.showMessage(activity, activity.getString(R.string.network_error), null);
				} else if (!answer.status.success) {
					HtmlModeController.showMessage(activity, answer.status.message, answer.status);
				} else if (!answer.cartId.equals("")) {
					// The order cart opens with request code 60234. When it reports 10009, the
					// cart reloads through the callback above.
					ActionItem item = new ActionItem();
					item.title = activity.getString(R.string.order_cart_title);
					activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("OrderCartInfo", answer)
							.putExtra("ActionItem", item), 60234);
				} else {
					// Otherwise the answer is the whole cart again and replaces the list, total
					// and button state.
					show(answer);
				}
			}
		}.execute();
	}
}
