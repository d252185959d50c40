/*
 * Caches the label of one submit-list entry row in its tag; the view argument is not stored.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class OrderSubmitItemHolder {

    TextView label;

    OrderSubmitItemHolder(WeShopOrderSubmitView view) {
    }
}
