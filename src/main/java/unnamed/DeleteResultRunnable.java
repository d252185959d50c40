/*
 * Runs on the detail view's UI handler after a reply deletion fails, and shows the server's
 * message from the response through the detail view.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

final class DeleteResultRunnable
  implements Runnable
{
  private DeleteReplyRunnable parent;
  private StatusResponse result;

  DeleteResultRunnable(DeleteReplyRunnable task, StatusResponse response)
  {
    this.parent = task;
    this.result = response;
  }

  public final void run()
  {
    WeShopDetailPageView.showMessage(this.parent.replyListener.adapter.view, WeShopDetailPageView.getActivity(this.parent.replyListener.adapter.view), this.result.message);
  }
}
