/*
 * Runs on the UI thread after a successful delete, and fades the deleted reply's row from opaque
 * to transparent over 500 ms. RemoveItemAnimationListener removes the item once the fade ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

final class RemoveItemAnimationRunnable
  implements Runnable
{
  final DeleteReplyRunnable parent;

  RemoveItemAnimationRunnable(DeleteReplyRunnable task)
  {
    this.parent = task;
  }

  public final void run()
  {
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    RemoveItemAnimationListener listener = new RemoveItemAnimationListener(this);
    animation.setAnimationListener(listener);
    // Children are indexed from the first visible row, so adapter position 7 with first visible
    // position 5 is child 2.
    View row = WeShopDetailPageView.getReplyListView(this.parent.replyListener.adapter.view).getChildAt(this.parent.replyListener.position - WeShopDetailPageView.getReplyListView(this.parent.replyListener.adapter.view).getFirstVisiblePosition());
    // A row scrolled off screen has no view to fade, so the reply is removed at once.
    if (row == null)
      listener.onAnimationEnd(animation);
    else
      row.startAnimation(animation);
  }
}
