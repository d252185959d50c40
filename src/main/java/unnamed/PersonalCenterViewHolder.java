/*
 * Caches the child views of a personal center row, from labels and a divider to the avatar, arrow
 * and banner, so a caller can look them up once and reuse them. The constructor does not store the
 * view it receives.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.LayoutImageView;
import cn.ralrotra.client3063901.component.RoundImageView;
import cn.ralrotra.client3063901.view.WeShopPersonalCenterView;

public final class PersonalCenterViewHolder {
    LinearLayout infoLayout;
    TextView scoreText;
    TextView phoneText;
    TextView levelText;
    TextView nameText;
    View divider;
    RoundImageView avatar;
    ImageView arrowIcon;
    LayoutImageView banner;

    PersonalCenterViewHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
    }
}
