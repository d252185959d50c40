/*
 * Action callback that completes the grid view's pull-to-refresh and passes the view's
 * last-updated value to onRefreshComplete.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGridImgTxtView;

public final class GridPageListener implements ActionCallback {
    private CListGridImgTxtView view;

    public GridPageListener(CListGridImgTxtView gridView) {
        this.view = gridView;
    }

    @Override
    public final void onAction() {
        CListGridImgTxtView.getRefreshView(this.view).onRefreshComplete(CListGridImgTxtView.getLastUpdated(this.view));
    }
}
