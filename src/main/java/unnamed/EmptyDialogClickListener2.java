/*
 * A dialog button listener that does nothing, so a press only triggers the dialog's own default
 * handling.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopLoginView;

public final class EmptyDialogClickListener2
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener2(WeShopLoginView loginView)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
