/*
 * Caches the widgets of one order cart row so getView need not look them up again. Only the fields
 * of the layout that row uses are set; the rest stay null.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

public final class CartItemHolder {

    TextView itemTitle;
    TextView price;
    TextView count;
    EditText input;
    /** The watcher that input holds for the item it shows. */
    CartTextWatcher watcher;
    TextView header;
    TextView subtitle;
    TextView detail;
    TextView tag;
    TextView note;
    LinearLayout actions;
    RelativeLayout container;
    TextView actionText;
    RelativeLayout extraContainer;
    TextView extraText;

    /**
     * The view argument is not stored.
     */
    CartItemHolder(WeShopOrderCartView view) {
    }
}
