/*
 * Implements RetryCallback for a WeiboDetailPageView: onReload calls the view's static reload with
 * the view and its context.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

public final class WeiboDetailUpdateCallback
    implements RetryCallback
{

    public WeiboDetailUpdateCallback(WeiboDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onReload()
    {
        // A retry loads the post again.
        WeiboDetailPageView.reload(view, WeiboDetailPageView.getContext(view));
    }

    private WeiboDetailPageView view;
}
