/*
 * Starts a reply to a given reply. It highlights and focuses the detail page's reply input, fills
 * it with an "@nickname:" prefix and shows the keyboard. It also stores the target's parent id and
 * reply id on the view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

final class ReplyClickListener
  implements View.OnClickListener
{
  private DetailReplyAdapter adapter;
  private ReplyItem item;
  private int position;

  ReplyClickListener(DetailReplyAdapter replyAdapter, ReplyItem replyItem, int itemPosition)
  {
    this.adapter = replyAdapter;
    this.item = replyItem;
    this.position = itemPosition;
  }

  public final void onClick(View clickedView)
  {
    WeShopDetailPageView.getReplyInput(this.adapter.view).setBackgroundResource(R.drawable.weshop_input_focused);
    WeShopDetailPageView.getReplyInput(this.adapter.view).requestFocus();
    WeShopDetailPageView.setReplyPrefix(this.adapter.view, "@" + this.item.nickname + ":");
    WeShopDetailPageView.getReplyInput(this.adapter.view).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.view));
    // Places the cursor right after the prefix. "@" and ":" add 2 to the nickname length, so "Ann"
    // gives "@Ann:" and index 5.
    WeShopDetailPageView.getReplyInput(this.adapter.view).setSelection(2 + this.item.nickname.length());
    ((InputMethodManager)WeShopDetailPageView.getReplyInput(this.adapter.view).getContext().getSystemService("input_method")).showSoftInput(WeShopDetailPageView.getReplyInput(this.adapter.view), 0);
    // These ids come from the adapter's list at the stored position rather than from item, so they
    // belong to whatever item is at that position now.
    WeShopDetailPageView.setParentId(this.adapter.view, ((ReplyItem)this.adapter.items.get(this.position)).parentId);
    WeShopDetailPageView.setReplyId(this.adapter.view, ((ReplyItem)this.adapter.items.get(this.position)).replyId);
  }
}
