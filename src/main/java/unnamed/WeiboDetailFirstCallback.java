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
        // When the action completes, the activity shows the info of this view's page.
        WeiboDetailPageView.getContext(view).showContentInfo(WeiboDetailPageView.getPage(view));
    }

    private WeiboDetailPageView view;
}
