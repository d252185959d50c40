package unnamed;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

/**
 * UI-thread step for a failed load: hands the status to the page view's showResult.
 */
final class WeiboDetailResultUpdater implements Runnable {
    private StatusResponse status;
    private WeiboDetailLoader loader;

    WeiboDetailResultUpdater(WeiboDetailLoader weiboDetailLoader, StatusResponse statusResponse) {
        this.loader = weiboDetailLoader;
        this.status = statusResponse;
    }

    @Override
    public final void run() {
        this.loader.pageView.showResult(WeiboDetailPageView.getContext(this.loader.pageView), this.status);
    }
}
