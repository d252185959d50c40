/*
 * Forwards a tap to the order submit view's static onSecondButtonClick, passing the view this
 * listener was built with; the handling itself lives in that method.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class SubmitViewSecondClickListener implements View.OnClickListener {
    private WeShopOrderSubmitView orderView;

    public SubmitViewSecondClickListener(WeShopOrderSubmitView view) {
        this.orderView = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopOrderSubmitView.onSecondButtonClick(this.orderView);
    }
}
