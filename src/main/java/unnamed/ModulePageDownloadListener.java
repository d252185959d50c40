/*
 * Asks for confirmation before any download that the WebView starts. The dialog is built on the
 * application-wide context. Its yes button hands off to DownloadConfirmListener and its no button
 * to DownloadCancelListener, and this listener itself does nothing more.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.view.ModulePageView;

public final class ModulePageDownloadListener
    implements DownloadListener
{
    public ModulePageDownloadListener(ModulePageView modulePageView)
    {
    }

    /**
     * `url` is the download URL, and it is handed to the confirm listener. The other arguments are
     * ignored.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        (new AlertDialog.Builder(MyApplication.context)).setIcon(cn.ralrotra.client3063901.R.drawable.ico_warning).setTitle(cn.ralrotra.client3063901.R.string.dialog_title).setMessage(cn.ralrotra.client3063901.R.string.download_message).setPositiveButton(cn.ralrotra.client3063901.R.string.dialog_yes, new DownloadConfirmListener(this, url)).setNegativeButton(cn.ralrotra.client3063901.R.string.dialog_no, new DownloadCancelListener(this)).show();
    }
}
