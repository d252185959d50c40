/*
 * Background Runnable that fetches one list page for the weibo detail page view and hands it to
 * the UI thread. A failed status posts a result updater and dismisses the progress dialog right
 * away. A successful one posts the list updater, which dismisses the dialog after updating the
 * list.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

public final class WeiboDetailLoader implements Runnable {
    final WeiboDetailPageView pageView;

    public WeiboDetailLoader(WeiboDetailPageView weiboDetailPageView) {
        this.pageView = weiboDetailPageView;
    }

    @Override
    public final void run() {
        try {
            // Modes 1 and 2 differ only in the third argument (comment vs retweet parameter); any
            // other mode skips the fetch and checks the previous result.
            switch (WeiboDetailPageView.getMode(this.pageView)) {
                case 1:
                    WeiboDetailPageView.setListPage(this.pageView, ApiClient.getListPage(WeiboDetailPageView.getContext(this.pageView), WeiboDetailPageView.getActionItem(this.pageView), WeiboDetailPageView.getCommentParam(this.pageView), false));
                    break;
                case 2:
                    WeiboDetailPageView.setListPage(this.pageView, ApiClient.getListPage(WeiboDetailPageView.getContext(this.pageView), WeiboDetailPageView.getActionItem(this.pageView), WeiboDetailPageView.getRetweetParam(this.pageView), false));
                    break;
            }
            // The stored list page must be non-null here, otherwise reading its status throws and
            // the catch below handles it.
            if (!WeiboDetailPageView.getListPage(this.pageView).status.success) {
                StatusResponse statusResponse = WeiboDetailPageView.getListPage(this.pageView).status;
                WeiboDetailPageView.getHandler(this.pageView).post(new WeiboDetailResultUpdater(this, statusResponse));
                // On this path the dialog is closed from the background thread, while on the
                // success path it stays open until the list updater runs.
                WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
            } else {
                WeiboDetailPageView.getHandler(this.pageView).post(new WeiboDetailListUpdater(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception closes the dialog without posting an updater, so the user sees no
            // message and the list stays unchanged.
            WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
        }
    }
}
