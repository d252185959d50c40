/*
 * Counts down on the login view's send-code button. The button is disabled before the count
 * starts, and its label shows the remaining seconds once per second while a background thread
 * sleeps. When the count ends, the button is enabled again with its normal label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3063901.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
  private WeShopLoginView view;

  CountdownTask(WeShopLoginView loginView)
  {
    this.view = loginView;
  }

  protected final Object doInBackground(Object[] params)
  {
    return countdown((Integer[])params);
  }

  protected final void onPostExecute(Object result)
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);
    WeShopLoginView.getSendCodeButton(this.view).setText(R.string.weshop_login_send_code);
  }

  protected final void onProgressUpdate(Object[] values)
  {
    Integer[] seconds = (Integer[])values;
    // Replaces each "#" in the countdown text with the seconds left.
    WeShopLoginView.getSendCodeButton(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.weshop_login_countdown).replace("#", String.valueOf(seconds[0])));
  }

  protected final void onPreExecute()
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(false);
  }

  /**
   * Publishes every value from the start down to 0 inclusive, so a start of 60 shows 61 values
   * over about 61 seconds.
   */
  private Void countdown(Integer[] seconds)
  {
    int remaining = seconds[0].intValue();
    while (remaining >= 0)
    {
      publishProgress(new Integer[] { Integer.valueOf(remaining) });
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        // An interrupt only cuts that sleep short, and the count still goes on.
        e.printStackTrace();
      }
      remaining--;
    }
    return null;
  }
}
