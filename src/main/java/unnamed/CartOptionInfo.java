package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * Option data holding a shop id and a remark that starts as an empty string.
 */
public final class CartOptionInfo {

    public int shopId;

    String remark = "";

    public CartOptionInfo(WeShopOrderCartView view) {
    }
}
