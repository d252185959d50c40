/*
 * Click handler for a list dialog built from a StatusResponse. Choices below actions.size() open
 * the matching action. The choice just past them starts the grid's load task on a new thread when
 * more pages remain.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CListGridView;

public final class GridItemDialogListener implements android.content.DialogInterface.OnClickListener {
    private StatusResponse result;
    private Context context;
    private CharSequence[] items;
    private CListGridView grid;

    public GridItemDialogListener(CListGridView grid, StatusResponse result, Context context,
                                  CharSequence[] items) {
        this.grid = grid;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        // With three actions, for example, which values 0 to 2 open an action, and 3 loads more
        // unless lastPage is set. Any other index does nothing.
        if (which < result.actions.size()) {
            HtmlModeController.open(context, (ActionItem) result.actions
                    .get(which), null);
        } else if (which == result.actions.size() && !result.lastPage) {
            new Thread(CListGridView.getLoadTask(grid)).start();
        }
    }
}
