package unnamed;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

/**
 * Background loader for the detail page; result handling is posted to the UI thread.
 */
public final class WeiboDetailLoader implements Runnable {
    final WeiboDetailPageView pageView;

    public WeiboDetailLoader(WeiboDetailPageView weiboDetailPageView) {
        this.pageView = weiboDetailPageView;
    }

    @Override
    public final void run() {
        try {
            // Modes 1 and 2 differ only in the third argument (j vs k); any other mode skips the
            // fetch and checks the previous result.
            switch (WeiboDetailPageView.h(this.pageView)) {
                case 1:
                    WeiboDetailPageView.a(this.pageView, ApiClient.a(WeiboDetailPageView.b(this.pageView), WeiboDetailPageView.i(this.pageView), WeiboDetailPageView.j(this.pageView), false));
                    break;
                case 2:
                    WeiboDetailPageView.a(this.pageView, ApiClient.a(WeiboDetailPageView.b(this.pageView), WeiboDetailPageView.i(this.pageView), WeiboDetailPageView.k(this.pageView), false));
                    break;
            }
            if (!WeiboDetailPageView.l(this.pageView).a.a) {
                StatusResponse statusResponse = WeiboDetailPageView.l(this.pageView).a;
                WeiboDetailPageView.e(this.pageView).post(new WeiboDetailResultUpdater(this, statusResponse));
                WeiboDetailPageView.f(this.pageView).dismiss();
            } else {
                WeiboDetailPageView.e(this.pageView).post(new WeiboDetailListUpdater(this));
            }
        } catch (Exception e) {
            // On an exception nothing is posted, and only the dialog is dismissed.
            e.printStackTrace();
            WeiboDetailPageView.f(this.pageView).dismiss();
        }
    }
}
