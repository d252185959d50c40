/*
 * Runs the second action of the loaded order detail, at index 1, after clearing its needConfirm
 * flag, so the detail needs at least two actions. The cleared flag stays on that stored item for
 * later runs.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

public final class OrderDetailDefaultActionListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;

    public OrderDetailDefaultActionListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    public final void onClick(View clickedView) {
        ((ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1)).needConfirm = false;
        HtmlModeController.open(
                WeShopOrderDetailPage.getHostActivity(this.page),
                (ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1),
                null);
    }
}
