/*
 * Loads a detail page for a WeiboDetailPageView, guarded by the view's loading flag, so a run that
 * finds the flag set does nothing. It fetches the page through ApiClient.getDetailPage using
 * fields of the view's ActionItem and stores it on the view. On success it shows the page's HTML,
 * clears the flag and dismisses the progress dialog. A failed status goes to a PostResultRunnable
 * and an exception to an ErrorDialogShower, each posted through the view's handler.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

public final class HtmlLoaderTask
    implements Runnable
{

    public HtmlLoaderTask(WeiboDetailPageView weiboDetailPageView)
    {
        this.weiboDetailPageView = weiboDetailPageView;
    }

    @Override
    public final void run()
    {
        if(!WeiboDetailPageView.isLoading(weiboDetailPageView))
        {
            // The flag is set before the request, so a run that starts after this point returns
            // without loading again.
            WeiboDetailPageView.setLoading(weiboDetailPageView, true);
            ApiClient.logTagged("ZhuiDebug", "StartLoadingHtml");
            try
            {
                WeiboDetailPageView.setPage(weiboDetailPageView, ApiClient.getDetailPage(WeiboDetailPageView.getContext(weiboDetailPageView), WeiboDetailPageView.getActionItem(weiboDetailPageView).zid, WeiboDetailPageView.getActionItem(weiboDetailPageView).actionId, "", WeiboDetailPageView.getActionItem(weiboDetailPageView).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getActionItem(weiboDetailPageView), true));
                ApiClient.logTagged("ZhuiDebug", "EndLoadingHtml");
                if(WeiboDetailPageView.getPage(weiboDetailPageView).status.success)
                {
                    WeiboDetailPageView.showHtml(weiboDetailPageView, WeiboDetailPageView.getContext(weiboDetailPageView), WeiboDetailPageView.getPage(weiboDetailPageView).detail.html);
                    WeiboDetailPageView.setLoading(weiboDetailPageView, false);
                    WeiboDetailPageView.getProgressDialog(weiboDetailPageView).dismiss();
                }
                else
                {
                    StatusResponse result = WeiboDetailPageView.getPage(weiboDetailPageView).status;
                    WeiboDetailPageView.getHandler(weiboDetailPageView).post(new PostResultRunnable(this, result));
                }
            }
            catch(Exception e)
            {
                // Any exception from the request or from showing the HTML clears the flag, so a
                // later run can load again.
                e.printStackTrace();
                WeiboDetailPageView.setLoading(weiboDetailPageView, false);
                WeiboDetailPageView.getProgressDialog(weiboDetailPageView).dismiss();
                WeiboDetailPageView.getHandler(weiboDetailPageView).post(new ErrorDialogShower(this, e));
            }
        }
    }

    final WeiboDetailPageView weiboDetailPageView;
}
