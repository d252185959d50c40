package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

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
		// Asks before acting on a download; only the URL reaches the confirm listener, and the
		// other arguments are not used.
		new AlertDialog.Builder(webView.context).setIcon(2130837672)
				.setTitle(2131165224).setMessage(2131165373)
				.setPositiveButton(2131165221, new DownloadConfirmListener(this,url))
				.setNegativeButton(2131165222, new DownloadCancelListener(this))
				.show();
	}
}
