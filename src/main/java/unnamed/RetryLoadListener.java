/*
 * Dialog button handler that retries loading: it marks main as loading again and runs the
 * activity's content loader on a new thread, off the thread that delivered the click.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.main;

final class RetryLoadListener
  implements DialogInterface.OnClickListener
{
  private LoadErrorHandler owner;

  RetryLoadListener(LoadErrorHandler paramLoadErrorHandler)
  {
    this.owner = paramLoadErrorHandler;
  }

  public final void onClick(DialogInterface dialogInterface, int i)
  {
    ApiClient.log("loadContent Start 5");
    main.setLoading(this.owner.monitor.activity, true);
    new Thread(main.getContentLoader(this.owner.monitor.activity)).start();
  }
}
