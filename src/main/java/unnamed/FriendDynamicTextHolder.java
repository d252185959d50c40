/*
 * Plain holder for the views of one text friend-dynamic row. The fields are package-visible and
 * filled in by the caller, and the view argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.RoundImageView;
import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

public final class FriendDynamicTextHolder
{
  RoundImageView avatar;
  TextView nickname;
  TextView timeText;
  TextView titleText;
  TextView contentText;
  LinearLayout row;
  LinearLayout bottomRow;
  ImageView icon;
  TextView comment;

  FriendDynamicTextHolder(WeShopFriendDynamicView view)
  {
  }
}
