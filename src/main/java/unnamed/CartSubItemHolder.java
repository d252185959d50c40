/*
 * Holds the single title label of an entry row, kept in the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

public final class CartSubItemHolder {

    TextView title;

    CartSubItemHolder(WeShopOrderCartView view) {
    }
}
