/*
 * Cancel button of the module-page load error dialog: it reaches the view through the dialog's
 * loader and closes the screen by calling finish on the view's context.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.ModulePageView;

final class ModulePageErrorCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    ModulePageErrorCancelListener(ModulePageErrorDialog modulepageerrordialog)
    {
        owner = modulepageerrordialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ModulePageView.getContext(owner.loader.modulePageView).finish();
    }

    private ModulePageErrorDialog owner;
}
