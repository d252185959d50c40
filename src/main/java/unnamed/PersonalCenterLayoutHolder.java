package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

/**
 * Plain field holder for a personal center layout. The constructor argument is not stored, and all
 * fields start null.
 */
public final class PersonalCenterLayoutHolder {
    ImageView iconOne;
    ImageView iconTwo;
    LinearLayout topLayout;
    TextView labelOne;
    TextView labelTwo;
    LinearLayout bottomLayout;
    TextView labelThree;
    TextView labelFour;

    PersonalCenterLayoutHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
    }
}
