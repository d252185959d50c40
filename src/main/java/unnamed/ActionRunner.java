/*
 * Runnable that opens the stored ActionItem through HtmlModeController on main, with no inner
 * item.
 */
package unnamed;

import cn.ralrotra.client3063901.main;

public final class ActionRunner
  implements Runnable
{
  private main activity;
  private ActionItem action;

  public ActionRunner(main main, ActionItem action)
  {
    this.activity = main;
    this.action = action;
  }

  public final void run()
  {
    HtmlModeController.open(this.activity, this.action, null);
  }
}
