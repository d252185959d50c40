package unnamed;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

/**
 * [我的订单]获得订单列表
 */
public final class OrderLoadTask implements Runnable {
    final WeShopMyOrderView view;

    /**
     * 构造函数
     * 
     * @param myOrderView WeShopMyOrderView
     */
    public OrderLoadTask(WeShopMyOrderView myOrderView) {
        this.view = myOrderView;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        // Runs on a worker thread and fetches page getPage() of the user's orders, 20 per page. It
        // needs the activity's userInfo to be set.
        WeShopMyOrderView.setLoading(this.view, true);
        try {
            WeShopMyOrderView.setOrderResponse(this.view, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getActionParam(this.view), 20, WeShopMyOrderView.getPage(this.view)));
            if (!WeShopMyOrderView.getOrderResponse(this.view).status.success) {
                // A reply whose status is not successful gives the page back and is shown on the UI
                // thread through the view's handler.
                WeShopMyOrderView.onPageFailed(this.view);
                WeShopMyOrderView.getHandler(this.view).post(new OrderLoadRefusedTask(this));
            } else {
                WeShopMyOrderView.onOrdersLoaded(this.view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMyOrderView.setLoading(this.view, false);
            WeShopMyOrderView.onPageFailed(this.view);
            // An exception clears the loading flag, gives the page back and posts the exception's
            // message to the UI thread.
            WeShopMyOrderView.getHandler(this.view).post(new OrderLoadFailureTask(this, e));
        }
    }

}
