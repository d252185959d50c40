/*
 * Completes a reply deletion when its fade-out ends. It removes the item from the adapter's list
 * and refreshes the list. When no replies are left, it hides the reply layout and shows the empty
 * layout with a no-replies text.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

final class RemoveItemAnimationListener
  implements Animation.AnimationListener
{
  private RemoveItemAnimationRunnable parent;

  RemoveItemAnimationListener(RemoveItemAnimationRunnable runnable)
  {
    this.parent = runnable;
  }

  public final void onAnimationEnd(Animation animation)
  {
    // Removes by object, not by index, so the reply is still found if positions shifted after the
    // row was bound.
    this.parent.parent.replyListener.adapter.items.remove(this.parent.parent.replyListener.item);
    WeShopDetailPageView.getReplyAdapter(this.parent.parent.replyListener.adapter.view).notifyDataSetChanged();
    // Checked after removal, so deleting the last reply switches to the empty state.
    if (this.parent.parent.replyListener.adapter.items.size() <= 0)
    {
      WeShopDetailPageView.getReplyLayout(this.parent.parent.replyListener.adapter.view).setVisibility(View.GONE);
      WeShopDetailPageView.getEmptyLayout(this.parent.parent.replyListener.adapter.view).setVisibility(View.VISIBLE);
      WeShopDetailPageView.getEmptyText(this.parent.parent.replyListener.adapter.view).setText(R.string.weshop_no_replies);
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
