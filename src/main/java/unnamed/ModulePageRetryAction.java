/*
 * Retry callback with the same body as the reload action: onReload calls the module page view's
 * reloadPage.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ModulePageView;

public final class ModulePageRetryAction
    implements RetryCallback
{
    public ModulePageRetryAction(ModulePageView modulePageView)
    {
        this.modulePageView = modulePageView;
    }

    @Override
    public final void onReload()
    {
        ModulePageView.reloadPage(modulePageView);
    }

    private ModulePageView modulePageView;
}
