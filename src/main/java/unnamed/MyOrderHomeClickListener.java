/*
 * Returns from the order list to the main activity. FLAG_ACTIVITY_CLEAR_TOP together with
 * FLAG_ACTIVITY_SINGLE_TOP finishes the activities above an existing main instance in the task and
 * hands it the intent, without creating a new instance.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.main;
import cn.ralrotra.client3063901.view.WeShopMyOrderView;

/**
 * [我的订单]返回主界面事件处理
 */
public final class MyOrderHomeClickListener implements View.OnClickListener {
    private WeShopMyOrderView orderView = null;

    public MyOrderHomeClickListener(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

	/*
     * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
        // setFlags replaces any flags on the intent first, and addFlags then adds SINGLE_TOP to
        // them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(this.orderView).startActivity(intent);
    }

}
