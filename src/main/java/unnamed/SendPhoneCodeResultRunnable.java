/*
 * Posted to the login view's UI handler when the code request fails. It shows the server's message
 * through the login view.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopLoginView;

final class SendPhoneCodeResultRunnable
  implements Runnable
{
  private SendPhoneCodeRunnable task;
  private StatusResponse result;

  SendPhoneCodeResultRunnable(SendPhoneCodeRunnable runnable, StatusResponse response)
  {
    this.task = runnable;
    this.result = response;
  }

  public final void run()
  {
    WeShopLoginView.showMessage(this.task.outer.view, WeShopLoginView.getActivity(this.task.outer.view), this.result.message);
  }
}
