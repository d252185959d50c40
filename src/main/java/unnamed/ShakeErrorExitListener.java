package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CShakeView;

/**
 * Leaving after a failed shake closes the shake page.
 */
final class ShakeErrorExitListener implements DialogInterface.OnClickListener {
	private final ShakeErrorDialogTask task;

	ShakeErrorExitListener(ShakeErrorDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Finishes the activity that holds the shake view, whichever button was pressed.
		CShakeView.getActivity(task.view).finish();
	}
}
