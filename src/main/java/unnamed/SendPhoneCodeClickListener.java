/*
 * Checks the phone field before asking for a login code. An empty field, or a length other than 11
 * characters, shows a long toast. Otherwise the code request starts on a new thread and a
 * 60-second countdown disables the send button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3063901.view.WeShopLoginView;

public final class SendPhoneCodeClickListener
  implements View.OnClickListener
{
  final WeShopLoginView view;

  public SendPhoneCodeClickListener(WeShopLoginView loginView)
  {
    this.view = loginView;
  }

  public final void onClick(View clickedView)
  {
    if (WeShopLoginView.getPhoneInput(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.weshop_login_phone_empty, Toast.LENGTH_LONG).show();
    }
    else if (WeShopLoginView.getPhoneInput(this.view).getText().length() != 11)
    {
      Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.weshop_login_phone_wrong, Toast.LENGTH_LONG).show();
    }
    else
    {
      new Thread(new SendPhoneCodeRunnable(this)).start();
      // Starts at once, without waiting for the request's result.
      new CountdownTask(this.view).execute(new Integer[] { Integer.valueOf(60) });
    }
  }
}
