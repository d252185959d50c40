/*
 * Holds the views of one shop-cart row so they are looked up once; the fields are package-private,
 * so code in this package fills and reads them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopCartView;

public final class ShopCartItemHolder {
    ImageView icon;
    TextView nameText;
    TextView countText;
    TextView priceText;
    TextView timeText;
    TextView discountText;
    ImageView arrowImage;
    TextView addressText;
    TextView distanceText;
    LinearLayout topLayout;
    LinearLayout bottomLayout;

    ShopCartItemHolder(WeShopCartView view) {
    }
}
