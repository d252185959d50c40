/*
 * Opens a reply author's profile when the avatar is clicked, as an action of type 200009. The
 * parameter is "&hpUid=" followed by the user id, so user 42 gives "&hpUid=42". Ids of 0 or less
 * do nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

final class UserProfileClickListener
  implements View.OnClickListener
{
  private DetailReplyAdapter adapter;
  private ReplyItem item;

  UserProfileClickListener(DetailReplyAdapter replyAdapter, ReplyItem replyItem)
  {
    this.adapter = replyAdapter;
    this.item = replyItem;
  }

  public final void onClick(View clickedView)
  {
    if (this.item.userId > 0L)
    {
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 200009;
      actionItem.actionParam = ("&hpUid=" + this.item.userId);
      HtmlModeController.open(WeShopDetailPageView.getActivity(this.adapter.view), actionItem, null);
    }
  }
}
