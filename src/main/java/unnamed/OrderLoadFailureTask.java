/*
 * Posted to the view's handler by OrderLoadTask when loading orders throws, it shows the
 * exception's message on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

/**
 * [我的订单]请求失败以后的处理任务
 */
final class OrderLoadFailureTask implements Runnable {
    /**
     * 父任务
     */
    private OrderLoadTask task = null;
    /**
     * 抛出的异常
     */
    private Exception error = null;

    /**
     * 构造函数
     * 
     * @param task OrderLoadTask
     * @param error Exception
     */
    OrderLoadFailureTask(OrderLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        WeShopMyOrderView.showMessage(this.task.view, WeShopMyOrderView.getActivity(this.task.view), this.error.getMessage());
    }

}
