/*
 * Watches list scrolling for two purposes. While the list scrolls, it hides the search cursor and
 * restores the placeholder for an empty box. When the last row comes into view, it loads the next
 * page.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundScrollListener implements ScrollListener {

    private WeShopAroundView view;

    public AroundScrollListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ApiClient.logTagged("AppDebug", "listener.getScrollState()" + WeShopAroundView.getListConfig(this.view).getScrollState());
        if (WeShopAroundView.getListConfig(this.view).getScrollState() > 0) {
            WeShopAroundView.getSearchKey(this.view).setCursorVisible(false);
            if (WeShopAroundView.getSearchKey(this.view).getText().toString().equals("")) {
                // 设置默认
                WeShopAroundView.getSearchKey(this.view).setHint(R.string.weshop_around_search_hint);
                // 显示搜索小图标
                WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
            }
        }
        // Paging needs a list longer than the screen with its last row visible, e.g. 8 of 20 rows
        // shown from index 12 (12 + 8 = 20). scrollLastId then records 12, so repeated callbacks
        // at that position don't start a second load.
        if(visibleItemCount < totalItemCount){
            if(firstVisibleItem + visibleItemCount == totalItemCount)
            {
                if(firstVisibleItem != WeShopAroundView.getScrollLastId(this.view)){
                    WeShopAroundView.setScrollLastId(this.view, firstVisibleItem);
                    // scrollLastId has already been updated when this check fails, so that same
                    // position won't try again later.
                    if (WeShopAroundView.getPage(this.view)  < WeShopAroundView.getPageCount(this.view) && !WeShopAroundView.isLoading(this.view)) {
                        WeShopAroundView.setReload(this.view, false);
                        // 下一页
                        WeShopAroundView.incrementPage(this.view);
                        // 触发加载
                        (new Thread(WeShopAroundView.getLoadRunnable(this.view))).start();
                    }
                }

            }
        }
    }
}
