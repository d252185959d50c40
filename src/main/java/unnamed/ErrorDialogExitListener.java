/*
 * Negative-button handler of the grid's load error dialog. It finishes the activity that hosts the
 * grid, reached through the dialog task and its load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CListGridView;

final class ErrorDialogExitListener implements android.content.DialogInterface.OnClickListener {
    private GridErrorDialogTask parent;

    ErrorDialogExitListener(GridErrorDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        CListGridView.getActivity(parent.parent.grid).finish();

    }
}
