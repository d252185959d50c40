/*
 * Loads a module page on a worker thread. It returns at once if a load is already marked as
 * running; otherwise it marks one, fetches the page from the view's URL and parameter, and stores
 * the result on the view. A failed status is posted to the UI handler for handleResult, and a
 * success renders the page and dismisses the progress dialog. Any exception clears the loading
 * flag, dismisses the dialog and posts ModulePageErrorDialog.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ModulePageView;

public final class ModulePageLoader
    implements Runnable
{
    public ModulePageLoader(ModulePageView modulePageView)
    {
        this.modulePageView = modulePageView;
    }

    @Override
    public final void run()
    {
        try
        {
            if(ModulePageView.isLoading(modulePageView))
                return;
            ModulePageView.setLoading(modulePageView, true);
            ModulePageView.setResult(modulePageView, ApiClient.loadModulePage(ModulePageView.getContext(modulePageView), ModulePageView.getPageUrl(modulePageView), ModulePageView.getPageParam(modulePageView)));
            if(!ModulePageView.getPageData(modulePageView).status.success)
            {
                StatusResponse status = ModulePageView.getPageData(modulePageView).status;
                ModulePageView.getUiHandler(modulePageView).post(new ModulePageLoadResultPoster(this, status));
            } else
            {
                ModulePageView.renderPage(modulePageView);
                ModulePageView.getProgressDialog(modulePageView).dismiss();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            ModulePageView.setLoading(modulePageView, false);
            ModulePageView.getProgressDialog(modulePageView).dismiss();
            ModulePageView.getUiHandler(modulePageView).post(new ModulePageErrorDialog(this, exception));
        }
    }

    final ModulePageView modulePageView;
}
