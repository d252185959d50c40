/*
 * Runs on the UI thread after a page of orders arrives. It hides the loading footer and appends
 * the response's orders to the view's list. For pages above 1 it points the existing adapter at
 * that list and refreshes it, while page 1 gets a new OrderListAdapter on the list view. The
 * loading flag is cleared at the end whether or not any orders came.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * [我的订单]更新列表的任务
 */
public final class OrderListUpdateTask implements Runnable {
    private WeShopMyOrderView view = null;

    public OrderListUpdateTask(WeShopMyOrderView myOrderView) {
        this.view = myOrderView;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        WeShopMyOrderView.getLoadingFooter(this.view).setVisibility(View.GONE);
        // An empty page appends nothing and leaves the adapter as it is.
        if (WeShopMyOrderView.getOrderResponse(this.view).orders.size() > 0) {
            for (OrderInfo order : (ArrayList<OrderInfo>) WeShopMyOrderView.getOrderResponse(this.view).orders) {
                WeShopMyOrderView.getOrders(this.view).add(order);
            }
            // Page 1 builds the adapter; page 3, for example, appends its orders and refreshes the
            // existing adapter.
            if (WeShopMyOrderView.getPage(this.view) > 1) {
                WeShopMyOrderView.getAdapter(this.view).items = WeShopMyOrderView.getOrders(this.view);
                WeShopMyOrderView.getAdapter(this.view).notifyDataSetChanged();
            } else {
                WeShopMyOrderView.setAdapter(this.view, new OrderListAdapter(this.view, WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getListConfig(this.view), WeShopMyOrderView.getOrders(this.view)));
                WeShopMyOrderView.getListView(this.view).setAdapter(WeShopMyOrderView.getAdapter(this.view));
            }
        }
        WeShopMyOrderView.setLoading(this.view, false);
    }

}
