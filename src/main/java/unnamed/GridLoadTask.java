/*
 * Runs off the main thread to fetch one page of the grid's list, using the grid's request, page
 * and extra parameter. It stores the result on the grid. It then posts GridShowResultTask when the
 * status failed, or asks the grid to refresh its view.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGridView;

/**
 * 瀑布流加载
 */
public final class GridLoadTask implements Runnable {
    final CListGridView grid;

    public GridLoadTask(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {

        // Set before the request so other code checking the grid's loading flag sees a load in
        // progress.
        CListGridView.setLoading(grid, true);
        try {
            CListGridView.setResult(grid, ApiClient.loadList(CListGridView.getActivity(grid), CListGridView.getRequest(grid), "", CListGridView.getPage(grid), 0, CListGridView.getExtraParam(grid)));
            // Cleared only after the call returned without throwing.
            CListGridView.setFirstLoad(grid, false);
            if (!CListGridView.getResult(grid).status.success)
                CListGridView.getHandler(grid).post(
                        new GridShowResultTask(this, CListGridView.getResult(grid).status, CListGridView.getResult(grid).status.message));
            else
                CListGridView.refreshView(grid);
        } catch (Exception e) {
            // On an exception the progress dialog and the loading flag are reset here, before the
            // error dialog is posted to the handler.
            CListGridView.getProgressDialog(grid).dismiss();
            CListGridView.setLoading(grid, false);
            CListGridView.getHandler(grid).post(new GridErrorDialogTask(this, e));
        }
    }
}
