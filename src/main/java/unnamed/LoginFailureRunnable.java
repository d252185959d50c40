/*
 * Posted to the login view's UI handler when the login response reports failure. It shows the
 * server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.view.WeShopLoginView;

final class LoginFailureRunnable
  implements Runnable
{
  private LoginRunnable task;
  private LoginResult result;

  LoginFailureRunnable(LoginRunnable runnable, LoginResult loginResult)
  {
    this.task = runnable;
    this.result = loginResult;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.task.outer.view), this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}
