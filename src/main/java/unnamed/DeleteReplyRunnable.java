/*
 * Deletes one reply through ApiClient on a background thread. It then posts to the detail view's
 * UI handler either the server's failure message or a fade-out that removes the reply's row.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

final class DeleteReplyRunnable
  implements Runnable
{
  final DeleteReplyClickListener replyListener;

  DeleteReplyRunnable(DeleteReplyClickListener listener)
  {
    this.replyListener = listener;
  }

  public final void run()
  {
    try
    {
      StatusResponse response = ApiClient.deleteReply(WeShopDetailPageView.getActivity(this.replyListener.adapter.view), this.replyListener.item.replyId);
      if (!response.success)
        WeShopDetailPageView.getUiHandler(this.replyListener.adapter.view).post(new DeleteResultRunnable(this, response));
      else
        WeShopDetailPageView.getUiHandler(this.replyListener.adapter.view).post(new RemoveItemAnimationRunnable(this));
    }
    catch (Exception e)
    {
      // Exceptions are only printed, and nothing is posted to the UI.
      e.printStackTrace();
    }
  }
}
