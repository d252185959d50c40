/*
 * Shows a module-page load error on the UI thread, where ModulePageLoader posts it. The message is
 * the exception's own text. Retry restarts loading through ModulePageErrorRetryListener, and
 * Cancel finishes the screen through ModulePageErrorCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.view.ModulePageView;

final class ModulePageErrorDialog
    implements Runnable
{
    ModulePageErrorDialog(ModulePageLoader modulepageloader, Exception exception)
    {
        loader = modulepageloader;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
        (new AlertDialog.Builder(ModulePageView.getContext(loader.modulePageView))).setIcon(cn.ralrotra.client3063901.R.drawable.ico_warning).setTitle(cn.ralrotra.client3063901.R.string.dialog_title).setMessage(exception.getMessage()).setPositiveButton(cn.ralrotra.client3063901.R.string.dialog_retry, new ModulePageErrorRetryListener(this)).setNegativeButton(cn.ralrotra.client3063901.R.string.dialog_cancel, new ModulePageErrorCancelListener(this)).show();
    }

    /**
     * Both button listeners read this to reach the page view.
     */
    final ModulePageLoader loader;
    private Exception exception;
}
