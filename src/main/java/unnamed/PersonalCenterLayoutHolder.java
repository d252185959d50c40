/*
 * Holds the icon, layout, title and price views for a personal center row with two entries, named
 * one and two. The constructor's argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

public final class PersonalCenterLayoutHolder {
    ImageView iconOne;
    ImageView iconTwo;
    LinearLayout layoutOne;
    TextView titleOne;
    TextView priceOne;
    LinearLayout layoutTwo;
    TextView titleTwo;
    TextView priceTwo;

    PersonalCenterLayoutHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
    }
}
