/*
 * Applies a freight response on the UI thread. On success it writes a freight label and text into
 * the first item of each cart group whose shop matches a result, then refreshes the cart adapter.
 * It then passes each positive fee to updateFreight and rewrites the total as goods total minus
 * discount plus freight. On failure it only shows the status message.
 */
package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * [购物车]获取运费后的处理
 */
final class CartYunfeiResultTask implements Runnable {
    /**
     * The fetch task, through which the cart view is reached as task.listener.cartView.
     */
    private CartYunfeiFetchTask task = null;
    private FreightResponse result = null;

    CartYunfeiResultTask(CartYunfeiFetchTask task, FreightResponse result) {
        this.task = task;
        this.result = result;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        if (this.result.status.success) {
            // Each group's first entry is matched to a result by comparing its shopId field with
            // the result's shopId.
            for (int groupIndex = 0; groupIndex < this.task.listener.cartView.cartGroups.size(); groupIndex++) {
                // Each group is a list whose first entry carries the shop's freight row, so a
                // group must not be empty.
                CartItemInfo itemInfo = (CartItemInfo) ((ArrayList) this.task.listener.cartView.cartGroups.get(groupIndex)).get(0);
                for (int calcIndex = 0; calcIndex < this.result.results.size(); calcIndex++) {
                    if (itemInfo.shopId == ((FreightResult) this.result.results.get(calcIndex)).shopId) {
                        // Codes -1 and 0 set the name to the fixed freight label and the title to
                        // the server message. Code 1 sets the name to the message and the title to
                        // the fee's display text. Any other code leaves the item unchanged, and
                        // when two results share a shopId the later one wins.
                        switch (((FreightResult) this.result.results.get(calcIndex)).calc.code) {
                            case -1:
                            case 0:
                                itemInfo.name = WeShopOrderCartView.getActivity(this.task.listener.cartView).getResources().getString(R.string.WeShopOrderCartView_stExpFee);
                                itemInfo.title = ((FreightResult) this.result.results.get(calcIndex)).calc.message;
                                break;
                            case 1:
                                itemInfo.name = ((FreightResult) this.result.results.get(calcIndex)).calc.message;
                                itemInfo.title = ((FreightResult) this.result.results.get(calcIndex)).calc.fee.getDisplayText();
                                break;
                        }
                    }
                }
            }

            // Refreshed once, after all groups are updated.
            WeShopOrderCartView.getCartAdapter(this.task.listener.cartView).notifyDataSetChanged();

            for (int calcIndex = 0; calcIndex < this.result.results.size(); calcIndex++) {
                FreightCalc calc = ((FreightResult) this.result.results.get(calcIndex)).calc;
                // Only codes above 0 with a non-empty fee value count. For example, value "8.50"
                // calls updateFreight with 8.5, while code 0 or an empty value adds nothing.
                if (calc.code > 0 && calc.fee != null && calc.fee.value != null && !calc.fee.value.equals("")) {
                    WeShopOrderCartView.updateFreight(this.task.listener.cartView, Double.parseDouble(calc.fee.value));
                }
            }
            // For example, prefix "¥", goods 100.00, discount 10.00 and freight 8.50 give
            // "¥98.50", always with two decimals.
            WeShopOrderCartView.getTotalView(this.task.listener.cartView).setText(WeShopOrderCartView.getPricePrefix(this.task.listener.cartView) + String.format("%.2f", WeShopOrderCartView.getGoodsTotal(this.task.listener.cartView) - WeShopOrderCartView.getDiscount(this.task.listener.cartView) + WeShopOrderCartView.getFreight(this.task.listener.cartView)));
        } else {
            WeShopOrderCartView.showMessage(this.task.listener.cartView, WeShopOrderCartView.getActivity(this.task.listener.cartView), this.result.status.message);
        }
    }

}
