/*
 * Dialog button handler that starts LoginActivity for a result, with request code 1 and the
 * isExtends flag set, from the activity held by the owning StartupHandler's monitor.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3063901.LoginActivity;

final class LoginDialogClick
  implements DialogInterface.OnClickListener
{
  private StartupHandler owner;

  LoginDialogClick(StartupHandler paramStartupHandler)
  {
    this.owner = paramStartupHandler;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.owner.monitor.activity, LoginActivity.class);
    localIntent.putExtra("isExtends", true);
    this.owner.monitor.activity.startActivityForResult(localIntent, 1);
  }
}
