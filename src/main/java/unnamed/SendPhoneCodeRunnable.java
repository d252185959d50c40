/*
 * Requests a login code for the typed phone number on a worker thread. The response's StatusInfo
 * object becomes a StatusResponse. Only a failure posts a message to the UI handler, so on success
 * the countdown started by the click is the only feedback.
 */
package unnamed;

import org.json.JSONObject;
import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopLoginView;

final class SendPhoneCodeRunnable
  implements Runnable
{
  final SendPhoneCodeClickListener outer;

  SendPhoneCodeRunnable(SendPhoneCodeClickListener listener)
  {
    this.outer = listener;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.outer.view);
      String phone = WeShopLoginView.getPhoneInput(this.outer.view).getText().toString();
      String url = ServerConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.extension + "?phone=" + phone + ServerConfig.getCommonParams(activity);
      StatusResponse response = new StatusResponse(new JSONObject(HttpClient.request(activity, url, 0, true, false)).getJSONObject("StatusInfo"));
      if (!response.success)
        WeShopLoginView.getUiHandler(this.outer.view).post(new SendPhoneCodeResultRunnable(this, response));
    }
    catch (Exception e)
    {
      // Request and parse errors are only printed, and the countdown keeps running.
      e.printStackTrace();
    }
  }
}
