/*
 * Holds one order row's views, filled in by OrderListAdapter and stored as the row's tag so a
 * recycled row skips the findViewById lookups. The constructor's view argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

/**
 * [我的订单]订单列表项目视图
 */
public final class OrderItemViewHolder {
    TextView shopNameView;
    ImageView photoView;
    TextView shopUrlView;
    TextView priceView;
    TextView statusView;
    TextView countView;
    TextView actionView1;
    TextView actionView2;

    OrderItemViewHolder(WeShopMyOrderView view) {
    }
}
