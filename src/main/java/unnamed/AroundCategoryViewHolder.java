/*
 * Holds a category row's name TextView so it is looked up once per inflated row.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundCategoryViewHolder {

    TextView nameText;

    public AroundCategoryViewHolder(WeShopAroundView view) {
    }
}
