/*
 * Runnable that shows an error dialog on the shake view's activity. The dialog has a fixed message
 * and a single exit button handled by ShakeErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable {
    final CShakeView view;

    public ShakeErrorDialogTask(CShakeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // If building or showing the dialog throws, the stack trace is printed and no dialog
        // appears.
        try {
            new AlertDialog.Builder(CShakeView.getActivity(view)).setIcon(R.drawable.icon)
                    .setTitle(R.string.error).setMessage(R.string.null_message_source)
                    .setNegativeButton(R.string.exit_program, new ShakeErrorExitListener(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
