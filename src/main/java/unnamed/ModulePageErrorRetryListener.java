/*
 * Retry button of the module-page error dialog: it shows the progress dialog, then runs the view's
 * load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.ModulePageView;

final class ModulePageErrorRetryListener
    implements android.content.DialogInterface.OnClickListener
{
    ModulePageErrorRetryListener(ModulePageErrorDialog modulepageerrordialog)
    {
        owner = modulepageerrordialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The dialog is shown before the thread starts, so any dismiss from the task comes after
        // this show call.
        ModulePageView.getProgressDialog(owner.loader.modulePageView).show();
        (new Thread(ModulePageView.getLoadTask(owner.loader.modulePageView))).start();
    }

    private ModulePageErrorDialog owner;
}
