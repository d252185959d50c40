/*
 * Caches the views of one shop row, filled once at inflation by AroundShopAdapter; titleText
 * carries the discount badge, not the name.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3063901.component.RoundImageView;
import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundShopViewHolder {

    RoundImageView avatar;

    TextView titleText;

    TextView subtitleText;

    TextView hoursText;

    TextView distanceText;

    public AroundShopViewHolder(WeShopAroundView view) {
    }
}
