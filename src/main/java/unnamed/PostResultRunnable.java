/*
 * Posted through the view's handler by HtmlLoaderTask, it passes the failed StatusResponse and the
 * view's context to that view's showResult.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeiboDetailPageView;

final class PostResultRunnable
    implements Runnable
{

    PostResultRunnable(HtmlLoaderTask taskRef, StatusResponse result)
    {
        loader = taskRef;
        this.result = result;
    }

    @Override
    public final void run()
    {
        loader.weiboDetailPageView.showResult(WeiboDetailPageView.getContext(loader.weiboDetailPageView), result);
    }

    private HtmlLoaderTask loader;
    private StatusResponse result;
}
