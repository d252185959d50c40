/*
 * Shows a warning with the load exception's message; Cancel only closes it, while Retry shows the
 * content view's progress dialog again and runs the same LoadContentRunnable once more.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.R;

/**
 * Tells that the content could not be loaded, and offers to load it again.
 */
final class LoadErrorRunnable implements Runnable {
	private LoadContentRunnable loader;
	private Exception error;

	LoadErrorRunnable(LoadContentRunnable loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(loader.contentView.context).setIcon(R.drawable.ico_warning).setTitle(R.string.dialog_title)
				.setMessage(error.getMessage()).setNegativeButton(R.string.dialog_cancel, null)
				.setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						loader.contentView.progressDialog.show();
						// Each retry wraps the loader in a new Thread, since one Thread can be
						// started only once.
						new Thread(loader).start();
					}
				}).show();
	}
}
