/*
 * Posted by OrderLoadTask when the order reply's status is unsuccessful, it shows that status
 * message on the UI thread. The message is read from the response stored in the view at run time.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

/**
 * [我的订单]请求完成但服务器返回失败时显示提示信息
 */
final class OrderLoadRefusedTask implements Runnable {
    /**
     * 父任务
     */
    private OrderLoadTask task = null;

    /**
     * 构造函数
     * 
     * @param task OrderLoadTask
     */
    OrderLoadRefusedTask(OrderLoadTask task) {
        this.task = task;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        WeShopMyOrderView.showMessage(this.task.view, WeShopMyOrderView.getActivity(this.task.view), WeShopMyOrderView.getOrderResponse(this.task.view).status.message);
    }

}
