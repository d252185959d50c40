package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * Drops a download: the dialog closes.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(DownloadListener owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
