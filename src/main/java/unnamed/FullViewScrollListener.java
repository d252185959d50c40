/*
 * Scroll callback that pages a CListFullView: when the list reaches its last row, it advances the
 * page and starts a background load.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListFullView;

public final class FullViewScrollListener implements ScrollListener {
    private CListFullView view;

    public FullViewScrollListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstItem, int visibleItem, int totalItem) {
        // Fires only when not all rows fit, the last row is visible and the first visible index is
        // new; e.g. 10 rows with 6 visible from index 4 trigger once, because 4 is then stored.
        if (visibleItem < totalItem && firstItem + visibleItem == totalItem && firstItem != CListFullView.getLastFirstItem(this.view)) {
            CListFullView.setLastFirstItem(this.view, firstItem);
            // Loads only while pages remain and no load is running; the footer
            // shows progress.
            if (CListFullView.getPage(this.view) < CListFullView.getPageCount(this.view) && !CListFullView.isLoading(this.view)) {
                CListFullView.setRefreshing(this.view, false);
                CListFullView.nextPage(this.view);
                CListFullView.getFooterView(this.view).setVisibility(View.VISIBLE);
                new Thread(CListFullView.getLoadRunnable(this.view)).start();
            }
        }
    }
}
