/*
 * Intercepts downloads started in the HTML mode web view and shows a yes/no warning dialog first.
 * Yes passes the url on to DownloadConfirmListener, and no goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3063901.R;

/**
 * Asks before a download of HTML mode's page goes to the system.
 */
final class HtmlModeDownloadListener implements DownloadListener {
	private HtmlModeInitTask owner;

	HtmlModeDownloadListener(HtmlModeInitTask owner) {
		this.owner = owner;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		new AlertDialog.Builder(owner.holder.activity).setIcon(R.drawable.ico_warning).setTitle(R.string.dialog_title)
				.setMessage(R.string.download_message).setPositiveButton(R.string.dialog_yes, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.dialog_no, new DownloadCancelListener(this)).show();
	}
}
