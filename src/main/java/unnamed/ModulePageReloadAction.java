/*
 * Retry callback whose onReload loads the module page again through the view's reloadPage.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ModulePageView;

public final class ModulePageReloadAction
    implements RetryCallback
{
    public ModulePageReloadAction(ModulePageView modulePageView)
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
