/*
 * Opens the order cart's option dialog for one item's group when its row is clicked. It passes the
 * cart view, the item's group index, and that group's cart list and entry list, both read from the
 * view at click time.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

import java.util.List;

final class CartItemClickListener implements View.OnClickListener {

    private OrderCartAdapter adapter;
    private CartItem item;

    CartItemClickListener(OrderCartAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View clickedView) {
        WeShopOrderCartView.showOptionDialog(
                this.adapter.view,
                this.item.groupIndex,
                (List) this.adapter.view.cartGroups.get(Integer.valueOf(this.item.groupIndex)),
                this.adapter.view.entryGroups.get(Integer.valueOf(this.item.groupIndex)));
    }
}
