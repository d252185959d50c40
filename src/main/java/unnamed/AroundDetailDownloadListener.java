/*
 * Implements WebView's DownloadListener, so a download link opens a warning dialog instead of
 * starting a transfer. Only the URL is passed on, to DownloadConfirmListener under the Yes button,
 * while the No button goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.view.WeShopAroundDetailView;

public final class AroundDetailDownloadListener implements DownloadListener{
    public AroundDetailDownloadListener(WeShopAroundDetailView aroundDetailView) {
    }

    // 设置文件下载
    @Override
    public final void onDownloadStart(String url, String userAgent,
                                      String contentDisposition, String mimetype, long contentLength) {
        // Every download asks for confirmation first. The dialog is built on
        // MyApplication.context rather than the view's context.
        new AlertDialog.Builder(MyApplication.context).setIcon(R.drawable.ico_warning)
                .setTitle(R.string.dialog_title).setMessage(R.string.download_message)
                .setPositiveButton(R.string.dialog_yes, new DownloadConfirmListener(this,url))
                .setNegativeButton(R.string.dialog_no, new DownloadCancelListener(this))
                .show();
    }
}
