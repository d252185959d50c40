/*
 * Starts the plugin download when its dialog button is pressed. It creates a horizontal progress
 * dialog that cannot be cancelled, stores it on the activity, shows it, launches ApkDownloadThread
 * and dismisses the prompt. From then on the thread and DownloadHandler update the dialog through
 * the activity's shared download state.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;

public final class DownloadClickListener implements android.content.DialogInterface.OnClickListener {
	/**
	 * ApkDownloadThread reads the URL, directory and size fields through this activity.
	 */
	final WeShopPayActivity activity;
	public DownloadClickListener(WeShopPayActivity pActivity) {
		activity = pActivity;
	}
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {

		WeShopPayActivity.setDownloadDialog(activity, new ProgressDialog(activity));
		WeShopPayActivity.getDownloadDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getDownloadDialog(activity).setTitle(activity.getResources().getString(R.string.common_tip));
		WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.download_apk_prepare));
		WeShopPayActivity.getDownloadDialog(activity).setIndeterminate(false);
		// Neither the back key nor a touch outside closes the dialog; DownloadHandler dismisses it
		// on an error message.
		WeShopPayActivity.getDownloadDialog(activity).setCancelable(false);							
		WeShopPayActivity.getDownloadDialog(activity).setCanceledOnTouchOutside(false);
		WeShopPayActivity.getDownloadDialog(activity).setProgress(0);
		// The bar moves to 1 before DownloadHandler sets the maximum of 100 on message 0.
		WeShopPayActivity.getDownloadDialog(activity).incrementProgressBy(1);
		WeShopPayActivity.getDownloadDialog(activity).show();
		new ApkDownloadThread(this).start();
		paramDialogInterface.dismiss();
	}
}
