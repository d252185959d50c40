/*
 * Holds one reply row's views. DetailReplyAdapter stores it as the row's tag so recycled rows can
 * reuse it, and the constructor does not keep the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.LayoutImageView;

final class ReplyViewHolder
{
  ImageView avatar;
  TextView nameText;
  ImageView genderIcon;
  TextView timeText;
  TextView contentText;
  ImageView replyIcon;
  TextView deleteButton;
  LayoutImageView images;

  ReplyViewHolder(DetailReplyAdapter adapter)
  {
  }
}
