/*
 * Retry callback whose onReload reloads the CListFullView, the same call FullViewLoadListener
 * makes.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListFullView;

public final class FullViewReloadListener implements RetryCallback {
    private CListFullView view;

    public FullViewReloadListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onReload() {
        CListFullView.reload(this.view);
    }
}
