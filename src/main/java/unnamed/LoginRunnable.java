/*
 * Logs in by phone and code on a worker thread. It reads both input fields, requests the login URL
 * and wraps the reply in a LoginResult. It then posts either a success or a failure runnable to
 * the login view's UI handler. On success, the user info is stored in MyApplication before
 * anything is posted.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable
  implements Runnable
{
  final LoginClickListener2 outer;

  LoginRunnable(LoginClickListener2 listener)
  {
    this.outer = listener;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.outer.view);
      String phone = WeShopLoginView.getPhoneInput(this.outer.view).getText().toString();
      String code = WeShopLoginView.getCodeInput(this.outer.view).getText().toString();
      // Logs in with the phone number and the code as typed, URL-encoded.
      String url = ServerConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.extension + "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code) + ServerConfig.getCommonParams(activity);
      LoginResult result = new LoginResult(HttpClient.request(activity, url, 0, true, false));
      if (result.status.success)
      {
        // Set on the worker thread before the post, so it is already in place when the success
        // runnable runs.
        MyApplication.userInfo = result.userInfo;
        WeShopLoginView.getUiHandler(this.outer.view).post(new LoginSuccessRunnable(this, result));
      }
      else
      {
        WeShopLoginView.getUiHandler(this.outer.view).post(new LoginFailureRunnable(this, result));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any exception in the steps above shows the network-error toast, posted to the UI thread
      // because a toast cannot be made here.
      WeShopLoginView.getUiHandler(this.outer.view).post(new Runnable()
      {
        public void run()
        {
          Toast.makeText(WeShopLoginView.getActivity(outer.view), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }
}
