/*
 * Background loader for a CListFullView page: it marks the view as loading and fetches the list
 * for the current page, action item and extra param. It then takes the success path or posts an
 * error cell through the UI handler, because this runs off the UI thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListFullView;

public final class FullViewLoadRunnable implements Runnable {
    final CListFullView view;

    public FullViewLoadRunnable(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CListFullView.setLoading(this.view, true);
        try {
            CListFullView.setResult(this.view, ApiClient.loadList(CListFullView.getHostContext(this.view), CListFullView.getActionItem(this.view), "", CListFullView.getPage(this.view), 0, CListFullView.getExtraParam(this.view)));
            CListFullView.setFirstLoad(this.view, false);
            if (!CListFullView.getResult(this.view).status.success) {
                CListFullView.getUiHandler(this.view).post(new FullViewAdapterRunnable(this, CListFullView.getResult(this.view).status, CListFullView.getResult(this.view).status.message));
            } else {
                CListFullView.onLoadSucceeded(this.view);
            }
        } catch (Exception e) {
            CListFullView.setLoading(this.view, false);
            // Exceptions clear the loading flag here and post a FullViewErrorRunnable, so a later
            // scroll or retry can start a new load.
            CListFullView.getUiHandler(this.view).post(new FullViewErrorRunnable(this, e));
        }
    }
}
