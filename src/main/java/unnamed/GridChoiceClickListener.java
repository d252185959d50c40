/*
 * Click handler on a choice menu title. It records the clicked ActionItem as the grid's selected
 * action and asks the grid to reload with it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListGridView;

final class GridChoiceClickListener implements android.view.View.OnClickListener {
    private GridChoiceAdapter parent;
    private ActionItem item;

    GridChoiceClickListener(GridChoiceAdapter parent, ActionItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CListGridView.setSelectedAction(parent.grid, item);
        CListGridView.reload(parent.grid);
    }
}
