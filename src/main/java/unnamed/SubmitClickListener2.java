/*
 * A click listener on the order submit view. It opens the order info's action through
 * HtmlModeController.open with the view's activity and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class SubmitClickListener2 implements View.OnClickListener {
    private WeShopOrderSubmitView submitView;

    public SubmitClickListener2(WeShopOrderSubmitView submitView) {
        this.submitView = submitView;
    }

    @Override
    public final void onClick(View view) {
        HtmlModeController.open(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getOrderInfo(this.submitView).action, null);
    }
}
