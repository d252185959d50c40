package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3063901.view.ContentShowView;

/**
 * Every download asks for confirmation in a dialog built on the view's activity. The confirm
 * listener receives the URL.
 */
public final class DownloadStartListener implements DownloadListener 
{
	@Override
	public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) 
	{
		new AlertDialog.Builder(view.context).setIcon(2130837672).setTitle(2131165224).setMessage(view.context.getString(2131165373)).setPositiveButton(2131165221,new DownloadConfirmListener(this,url)).setNegativeButton(2131165222,new DownloadCancelListener(this)).show();
	}
	private ContentShowView view;
	public DownloadStartListener(ContentShowView view)
	{
		this.view = view;
	}
}
