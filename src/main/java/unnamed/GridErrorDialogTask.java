/*
 * Runnable posted to the grid's handler when GridLoadTask fails. It shows an error dialog with the
 * exception's message. The dialog has a retry button that reruns the load and an exit button that
 * finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListGridView;

final class GridErrorDialogTask implements Runnable {
    final GridLoadTask parent;

    GridErrorDialogTask(GridLoadTask parent, Exception e) {
        this.parent = parent;
        this.e = e;
    }

    private Exception e;

    @Override
    public final void run() {
        // Any exception while building or showing the dialog is ignored, and then no dialog
        // appears.
        try {
            new AlertDialog.Builder(CListGridView.getActivity(parent.grid))
                    .setIcon(R.drawable.icon)
                    .setTitle(R.string.error).setMessage(e.getMessage())
                    .setPositiveButton(R.string.retry,
                            new ErrorDialogRetryListener2(this))
                    .setNegativeButton(R.string.exit_program, new ErrorDialogExitListener(this)).show();
        } catch (Exception e) {
        }
    }
}
