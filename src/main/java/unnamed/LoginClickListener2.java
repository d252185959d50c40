/*
 * On a login click, hides the soft keyboard using the code field's window token. It then runs
 * LoginRunnable on a new thread, so the request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopLoginView;

public final class LoginClickListener2
  implements View.OnClickListener
{
  final WeShopLoginView view;

  public LoginClickListener2(WeShopLoginView loginView)
  {
    this.view = loginView;
  }

  public final void onClick(View clickedView)
  {
    WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.view).getWindowToken(), 0);
    new Thread(new LoginRunnable(this)).start();
  }
}
