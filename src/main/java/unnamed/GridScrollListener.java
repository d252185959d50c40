/*
 * Scroll listener that loads the next page of a CListGridImgTxtView once the last item comes into
 * view, showing a loading dialog while a background thread fetches the page.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3063901.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
    private CListGridImgTxtView view;

    public GridScrollListener(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int state) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstItem, int visibleItem, int totalItem) {
        // Every condition must hold: the rows overflow the screen, the end is visible, the first
        // index is new, pages remain and nothing is loading; e.g. page 2 of 3 qualifies.
        if (visibleItem < totalItem && firstItem + visibleItem == totalItem && firstItem != CListGridImgTxtView.getLastFirstItem(this.view) && CListGridImgTxtView.getPage(this.view) < CListGridImgTxtView.getPageCount(this.view) && !CListGridImgTxtView.isLoading(this.view)) {
            CListGridImgTxtView.setLastFirstItem(this.view, firstItem);
            CListGridImgTxtView.setRefreshing(this.view, false);
            CListGridImgTxtView.nextPage(this.view);
            CListGridImgTxtView.getLoadingDialog(this.view).show();
            new Thread(CListGridImgTxtView.getLoadRunnable(this.view)).start();
        }
    }
}
