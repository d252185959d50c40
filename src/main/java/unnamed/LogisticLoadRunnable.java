/*
 * Fetches logistics info for the selected item's action parameter off the UI thread. It dismisses
 * the view's loading dialog whether the fetch succeeds or throws. On success, it posts
 * LogisticTimeUpdater with the result to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopLogisticView;

final class LogisticLoadRunnable
  implements Runnable
{
  final LogisticClickListener outer;

  LogisticLoadRunnable(LogisticClickListener listener)
  {
    this.outer = listener;
  }

  public final void run()
  {
    try
    {
      LogisticInfo logisticInfo = ApiClient.getLogistic(WeShopLogisticView.getActivity(this.outer.view), this.outer.item.actionParam);
      WeShopLogisticView.getLoadingDialog(this.outer.view).dismiss();
      WeShopLogisticView.getUiHandler(this.outer.view).post(new LogisticTimeUpdater(this, logisticInfo));
    }
    catch (Exception e)
    {
      WeShopLogisticView.getLoadingDialog(this.outer.view).dismiss();
      e.printStackTrace();
    }
  }
}
