package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * Plain record of name, title and shop id; the constructor argument is not stored.
 */
public final class CartItemInfo {

    public String name;
    public String title;
    public int shopId;

    public CartItemInfo(WeShopOrderCartView view) {
    }
}
