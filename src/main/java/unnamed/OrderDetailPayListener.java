package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

/**
 * Performs its action item through HtmlModeController in the same way as OrderDetailActionListener.
 */
public final class OrderDetailPayListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;
    private ActionItem item;

    public OrderDetailPayListener(WeShopOrderDetailPage page, ActionItem item) {
        this.page = page;
        this.item = item;
    }

    public final void onClick(View clickedView) {
        HtmlModeController.open(WeShopOrderDetailPage.getHostActivity(this.page), this.item, null);
    }
}
