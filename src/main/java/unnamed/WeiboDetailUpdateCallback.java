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
        // A retry rebinds the mode controller to the same context.
        WeiboDetailPageView.bindModeController(view, WeiboDetailPageView.getContext(view));
    }

    private WeiboDetailPageView view;
}
