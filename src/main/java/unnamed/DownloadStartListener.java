package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3063901.R;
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
		new AlertDialog.Builder(view.context).setIcon(R.drawable.ico_warning).setTitle(R.string.dialog_title).setMessage(view.context.getString(R.string.download_message)).setPositiveButton(R.string.dialog_yes,new DownloadConfirmListener(this,url)).setNegativeButton(R.string.dialog_no,new DownloadCancelListener(this)).show();
	}
	private ContentShowView view;
	public DownloadStartListener(ContentShowView view)
	{
		this.view = view;
	}
}
