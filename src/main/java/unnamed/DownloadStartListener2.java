/*
 * Default download handler for the inner web view. It downloads nothing directly: it shows a
 * yes/no warning dialog and passes the URL to DownloadConfirmListener on yes, or calls
 * DownloadCancelListener on no.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.InnerWebView;

/**
 * 缺省下载处理器
 */
public final class DownloadStartListener2 implements DownloadListener
{

	private InnerWebView webView;

	public DownloadStartListener2(InnerWebView webView)
	{
		super();
		this.webView = webView;
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength)
	{
		// User agent, disposition, MIME type and length are not used; only the URL reaches the
		// confirm listener.
		new AlertDialog.Builder(webView.context).setIcon(R.drawable.ico_warning)
				.setTitle(R.string.dialog_title).setMessage(R.string.download_message)
				.setPositiveButton(R.string.dialog_yes, new DownloadConfirmListener(this,url))
				.setNegativeButton(R.string.dialog_no, new DownloadCancelListener(this))
				.show();
	}
}
