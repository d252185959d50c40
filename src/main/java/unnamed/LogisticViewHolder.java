/*
 * Holds the four views of one logistic row so LogisticAdapter can refill a recycled row without
 * looking them up again.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopLogisticView;

public final class LogisticViewHolder {
    TextView dateView;
    TextView timeView;
    TextView contentView;
    RelativeLayout background;

    LogisticViewHolder(WeShopLogisticView view) {
    }
}
