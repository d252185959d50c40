/*
 * Runnable that shows a warning alert carrying the load error's message. Its retry and close
 * buttons get listeners that reach back through this shower and the loader task to the same page
 * view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeiboDetailPageView;

final class ErrorDialogShower implements Runnable {
    private Exception error;
    final HtmlLoaderTask outer;

    ErrorDialogShower(HtmlLoaderTask htmlLoaderTask, Exception exc) {
        this.outer = htmlLoaderTask;
        this.error = exc;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(WeiboDetailPageView.getContext(this.outer.weiboDetailPageView)).setIcon(R.drawable.ico_warning).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.dialog_retry, new RetryLoadListener2(this)).setNegativeButton(R.string.close, new FinishActivityListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
