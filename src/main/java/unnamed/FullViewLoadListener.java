/*
 * Retry callback that makes the CListFullView reload its list when the user retries.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListFullView;

public final class FullViewLoadListener implements RetryCallback {
    private CListFullView view;

    public FullViewLoadListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onReload() {
        CListFullView.reload(this.view);
    }
}
