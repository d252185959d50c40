/*
 * Applies an OrderCountResult to the user-info view: it hides the progress indicator, then sets
 * each of five order-state badges. Every badge follows the same rule: a count above zero makes it
 * visible with the count as its text, and zero or less hides it. The view is reached through the
 * loader that posted this runnable.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

/**
 * 刷新订单数量角标
 */
final class OrderCountUpdateRunnable implements Runnable {

    private OrderCountResult result;
    private OrderCountLoader loader;

    OrderCountUpdateRunnable(OrderCountLoader loader, OrderCountResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {

        // 停止加载
        WeShopUserInfoView.getProgressView(this.loader.view).setVisibility(View.GONE);

        // 待付款
        if (result.payCount > 0) {
            // For example, payCount 3 shows the badge with text "3", while payCount 0 hides it, so
            // a number from an earlier load does not stay on screen.
            WeShopUserInfoView.getPayBadge(this.loader.view).setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int into its decimal text; passing the
            // int itself to setText would be taken as a resource id.
            WeShopUserInfoView.getPayBadge(this.loader.view).setText(result.payCount + "");
        } else {
            WeShopUserInfoView.getPayBadge(this.loader.view).setVisibility(View.GONE);
        }
        // 待收货
        if (result.deliverCount > 0) {
            WeShopUserInfoView.getDeliverBadge(this.loader.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getDeliverBadge(this.loader.view).setText(result.deliverCount + "");
        } else {
            WeShopUserInfoView.getDeliverBadge(this.loader.view).setVisibility(View.GONE);
        }
        // 待评价
        if (result.receiveCount > 0) {
            WeShopUserInfoView.getReceiveBadge(this.loader.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getReceiveBadge(this.loader.view).setText(result.receiveCount + "");
        } else {
            WeShopUserInfoView.getReceiveBadge(this.loader.view).setVisibility(View.GONE);
        }
        // 待晒图
        if (result.commentCount > 0) {
            WeShopUserInfoView.getCommentBadge(this.loader.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getCommentBadge(this.loader.view).setText(result.commentCount + "");
        } else {
            WeShopUserInfoView.getCommentBadge(this.loader.view).setVisibility(View.GONE);
        }
        // 退款
        if (result.refundCount > 0) {
            WeShopUserInfoView.getRefundBadge(this.loader.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getRefundBadge(this.loader.view).setText(result.refundCount + "");
        } else {
            WeShopUserInfoView.getRefundBadge(this.loader.view).setVisibility(View.GONE);
        }
    }
}
