/*
 * Handles the exception from a failed page load of a CListFullView. It hides the list footer,
 * calls finishRefresh on the view, and shows the error's message in a dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListFullView;

/**
 * Tells that a page of the full view could not be loaded, and offers to load the list again.
 */
final class FullViewErrorRunnable implements Runnable {
	private final FullViewLoadRunnable owner;
	private final Exception error;

	FullViewErrorRunnable(FullViewLoadRunnable owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		CListFullView.getFooterView(owner.view).setVisibility(android.view.View.GONE);
		CListFullView.finishRefresh(owner.view);
		// The retry callback is created before the dialog so the retry button's listener can reach
		// it; Cancel passes a null listener and only closes.
		final RetryCallback retry = new FullViewLoadListener(owner.view);
		new AlertDialog.Builder(CListFullView.getHostContext(owner.view)).setTitle(R.string.dialog_title)
				.setMessage(error.getMessage()).setNegativeButton(R.string.dialog_cancel, null)
				.setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						retry.onReload();
					}
				}).show();
	}
}
