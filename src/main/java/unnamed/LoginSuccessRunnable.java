/*
 * Runs on the UI thread after a successful login. It shows the server's message as a short toast
 * and then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.view.WeShopLoginView;

final class LoginSuccessRunnable
  implements Runnable
{
  private LoginRunnable task;
  private LoginResult result;

  LoginSuccessRunnable(LoginRunnable runnable, LoginResult loginResult)
  {
    this.task = runnable;
    this.result = loginResult;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.task.outer.view), this.result.status.message, Toast.LENGTH_SHORT).show();
    WeShopLoginView.getActivity(this.task.outer.view).finish();
  }
}
