/*
 * Retry callback that reloads the CListGridImgTxtView's list when the user retries a failed load.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGridImgTxtView;

public final class GridLoadListener implements RetryCallback {
    private CListGridImgTxtView view;

    public GridLoadListener(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public final void onReload() {
        CListGridImgTxtView.reload(this.view);
    }
}
