/*
 * Applies ApkDownloadThread's status codes on the looper it is given. On start it sets the bar
 * maximum to 100, and on each progress message it turns downloadedSize and fileSize into a
 * percentage. When the download is done it shows the install text and installs umspay.apk. On
 * error it closes the dialog and shows a network-error toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;

public final class DownloadHandler extends Handler {
	private WeShopPayActivity activity;
	public DownloadHandler(WeShopPayActivity pActivity,Looper looper) {
		super(looper);
		activity = pActivity;
	}
	public final void handleMessage(Message paramMessage) {
		// When the handling thread is interrupted the message is skipped, but it still goes to the
		// superclass.
		if (!Thread.currentThread().isInterrupted())
		{
			Log.i("msg what", String.valueOf(paramMessage.what));
			// 0: download started, 1: progress update, 2: download finished, -1: error
			switch (paramMessage.what) {
			case 0:
				WeShopPayActivity.getDownloadDialog(activity).setMax(100);
				break;
			case 1:
				// Integer percentage: 51200 of 204800 bytes gives 5120000 / 204800 = 25. The
				// product is computed in int before the division.
				int cProgress = activity.downloadedSize * 100 / activity.fileSize;
				WeShopPayActivity.getDownloadDialog(activity).setProgress(cProgress);
				break;
			case 2:
				WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.download_apk_install));
				WeShopPayActivity.installApk(activity, activity.downloadDir + "/umspay.apk");
				break;
			case -1:	
				WeShopPayActivity.getDownloadDialog(activity).dismiss();
				Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
				break;
			}
		}
		super.handleMessage(paramMessage);
	}
}
