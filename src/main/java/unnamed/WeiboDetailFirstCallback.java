package unnamed;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

public final class WeiboDetailFirstCallback implements ActionCallback
{

    public WeiboDetailFirstCallback(WeiboDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onAction()
    {
        // When the action completes, the context switches mode using this view's loader.
        WeiboDetailPageView.getContext(view).showContentInfo(WeiboDetailPageView.getLoader(view));
    }

    private WeiboDetailPageView view;
}
