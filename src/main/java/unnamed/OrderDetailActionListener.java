package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

/**
 * Performs the bound action item for the host activity through HtmlModeController, passing null as the
 * third argument.
 */
public final class OrderDetailActionListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;
    private ActionItem item;

    public OrderDetailActionListener(WeShopOrderDetailPage page, ActionItem item) {
        this.page = page;
        this.item = item;
    }

    public final void onClick(View clickedView) {
        HtmlModeController.open(WeShopOrderDetailPage.getHostActivity(this.page), this.item, null);
    }
}
