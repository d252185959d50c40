/*
 * Click handler for a card cell. It restarts the grid's list at page 1 with the request's cardId
 * set to the clicked card's id, then runs the load task on a new thread while the progress dialog
 * shows.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListGridView;

final class GridCardClickListener implements android.view.View.OnClickListener {
    private GridCardAdapter parent;
    private CardItem cardItem;

    GridCardClickListener(GridCardAdapter parent, CardItem cardItem) {
        this.parent = parent;
        this.cardItem = cardItem;
    }

    @Override
    public final void onClick(View v) {
        // reload from the first page for the chosen card
        CListGridView.setPage(parent.grid, 1);
        CListGridView.getRequest(parent.grid).cardId = cardItem.id;
        // The refresh flag makes GridRefreshTask clear both item lists before it adds the new
        // page.
        CListGridView.setRefresh(parent.grid, true);
        CListGridView.getProgressDialog(parent.grid).show();
        new Thread(CListGridView.getLoadTask(parent.grid)).start();
    }
}
