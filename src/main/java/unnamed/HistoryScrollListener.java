/*
 * Scroll listener for the message history list that starts a background load of older messages
 * once the first row is visible, more pages remain and no load is already running. Scroll state
 * changes are ignored.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener implements OnScrollListener {

    private WeShopMessageHistroyListView listView;
    public HistoryScrollListener(WeShopMessageHistroyListView view) {
        listView = view;
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load older messages when scrolled to the top and more pages remain
        if(WeShopMessageHistroyListView.getPageIndex(listView) < WeShopMessageHistroyListView.getPageCount(listView)) {
            if(!WeShopMessageHistroyListView.isLoading(listView)) {
                if(firstVisibleItem == 0) {
                    // Marking the view as loading before the thread starts stops later scroll
                    // callbacks from launching a second load for the same page.
                    WeShopMessageHistroyListView.startLoading(listView);
                    new Thread(WeShopMessageHistroyListView.getLoadTask(listView)).start();
                }
            }
        }
    }

}
