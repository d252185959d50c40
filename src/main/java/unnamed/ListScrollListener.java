/*
 * Scroll callback that starts loading the next page of a list view once the list is scrolled to
 * its last item, unless a load is running or the last page is already shown.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListView;

public final class ListScrollListener implements ScrollListener {
    private CListView view;

    public ListScrollListener(CListView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstVisible, int visibleCount, int totalCount) {
        // 如果子项小于总项，并且第一项和子项的和等于总项并且第一项不等于新的第一项
        if (visibleCount < totalCount && firstVisible + visibleCount == totalCount
                && firstVisible != CListView.getLastFirstItem(view)) {
            // Recording the first visible position stops repeated callbacks at the same bottom
            // position from loading twice. For example, with 10 items and 4 visible, position 6
            // triggers only once.
            CListView.setLastFirstItem(view, firstVisible);

            // 加载下一页
            if (CListView.getPage(view) < CListView.getPageCount(view) && !CListView.isLoading(view)) {
                // Cleared so the following load is not marked as a refresh.
                CListView.setRefresh(view, false);
                CListView.nextPage(view);
                // The footer shows while the background load runs.
                CListView.getFooterView(view).setVisibility(View.VISIBLE);
                new Thread(CListView.getLoadTask(view)).start();
            }
        }
    }

}
