/*
 * Carries a failed status from ModulePageLoader's worker thread to the UI handler, where the
 * status and the view's context are passed to the view's handleResult.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ModulePageView;

final class ModulePageLoadResultPoster
    implements Runnable
{
    ModulePageLoadResultPoster(ModulePageLoader modulepageloader, StatusResponse statusresponse)
    {
        loader = modulepageloader;
        result = statusresponse;
    }

    @Override
    public final void run()
    {
        loader.modulePageView.handleResult(ModulePageView.getContext(loader.modulePageView), result);
    }

    private ModulePageLoader loader;
    private StatusResponse result;
}
