/*
 * Positive-button handler of the grid's load error dialog. It shows the grid's progress dialog
 * again and reruns the grid's load task on a new background thread, which repeats the failed
 * request.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CListGridView;

final class ErrorDialogRetryListener2 implements android.content.DialogInterface.OnClickListener {
    private GridErrorDialogTask parent;

    ErrorDialogRetryListener2(GridErrorDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        CListGridView.getProgressDialog(parent.parent.grid).show();
        new Thread(CListGridView.getLoadTask(parent.parent.grid)).start();

    }
}
