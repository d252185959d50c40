/*
 * Sends the user from the my-orders view back to the main activity on a tap. CLEAR_TOP together
 * with SINGLE_TOP reuses an existing main instance and finishes the activities above it rather
 * than stacking a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.main;
import cn.ralrotra.client3063901.view.WeShopMyOrderView;

public final class OpenMainClickListener implements View.OnClickListener {
    private WeShopMyOrderView view;

    public OpenMainClickListener(WeShopMyOrderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View paramView) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(this.view).startActivity(intent);
    }
}
