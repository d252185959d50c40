/*
 * Plain holder for the views of one friend-dynamic row that has images. The fields are
 * package-visible and set by the caller, and the constructor does not keep its view argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.LayoutImageView;
import cn.ralrotra.client3063901.component.RoundImageView;
import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

public final class FriendDynamicImageHolder
{
  RoundImageView avatar;
  TextView nickname;
  TextView timeText;
  TextView titleText;
  TextView contentText;
  LinearLayout imageContainer;
  LinearLayout textContainer;
  ImageView icon;
  LayoutImageView images;

  FriendDynamicImageHolder(WeShopFriendDynamicView view)
  {
  }
}
