/*
 * Merges the grid's latest load result into its item lists and its adapter. Card infos take
 * precedence over card items. On page 1 a new adapter is installed. On later pages the existing
 * adapter is pointed at the grown list and notified. It ends by clearing the loading flag, passing
 * the result to the activity and dismissing the progress dialog.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGridView;

import java.util.ArrayList;

public final class GridRefreshTask implements Runnable {
    private CListGridView grid;

    public GridRefreshTask(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        // A refresh empties both lists, so the new page replaces the old items instead of being
        // appended.
        if (CListGridView.isRefresh(grid)) {
            CListGridView.getCardInfoList(grid).clear();
            CListGridView.getCardItemList(grid).clear();
        }
        // This is checked after the clear, so after a refresh the menu is always rebuilt with
        // initMenu rather than updated.
        if (CListGridView.getCardInfoList(grid).size() <= 0 && CListGridView.getCardItemList(grid).size() <= 0) {
            grid.initMenu(CListGridView.getResult(grid).menuItems);
        } else
            CListGridView.updateMenu(grid, CListGridView.getResult(grid).menuItems);
        // Card items are looked at only when the result has no card infos.
        if (CListGridView.getResult(grid).cardInfos.size() > 0) {
            for (CardInfo cardInfo : (ArrayList<CardInfo>) CListGridView.getResult(grid).cardInfos)
                CListGridView.getCardInfoList(grid).add(cardInfo);
            // later pages reuse the adapter that is already set
            if (CListGridView.getPage(grid) > 1) {
                try {
                    // The cast expects the grid to show a GridImageAdapter already. If it fails,
                    // the exception is ignored and the adapter is not notified.
                    GridImageAdapter adapter = (GridImageAdapter) CListGridView.getGridView(grid).getAdapter();
                    adapter.items = CListGridView.getCardInfoList(grid);
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            } else
                CListGridView.getGridView(grid).setAdapter(new GridImageAdapter(grid, CListGridView.getActivity(grid)));
        } else {
            if (CListGridView.getResult(grid).cardItems.size() > 0) {
                for (CardItem cardItem : (ArrayList<CardItem>) CListGridView.getResult(grid).cardItems)
                    CListGridView.getCardItemList(grid).add(cardItem);
                // Same page rule as above: page 2, for example, appends to the list behind the
                // current GridCardAdapter, while page 1 installs a new adapter.
                if (CListGridView.getPage(grid) > 1) {
                    try {
                        GridCardAdapter adapter = (GridCardAdapter) CListGridView.getGridView(grid).getAdapter();
                        adapter.cards = CListGridView.getCardItemList(grid);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                    }
                } else
                    CListGridView.getGridView(grid).setAdapter(new GridCardAdapter(grid, CListGridView.getActivity(grid)));
            }
        }
        // These closing steps run even when the result held no items of either kind.
        CListGridView.setLoading(grid, false);
        CListGridView.getActivity(grid).applyData(CListGridView.getResult(grid));
        CListGridView.getProgressDialog(grid).dismiss();
    }
}
