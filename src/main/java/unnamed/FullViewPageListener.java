/*
 * Action callback that makes the CListFullView finish its refresh through finishRefresh.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListFullView;

public final class FullViewPageListener implements ActionCallback {
    private CListFullView view;

    public FullViewPageListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        CListFullView.finishRefresh(this.view);
    }
}
