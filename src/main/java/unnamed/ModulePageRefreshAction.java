/*
 * Action callback whose onAction asks the module page view to update itself through refreshPage.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ModulePageView;

public final class ModulePageRefreshAction
    implements ActionCallback
{
    public ModulePageRefreshAction(ModulePageView modulePageView)
    {
        this.modulePageView = modulePageView;
    }

    @Override
    public final void onAction()
    {
        ModulePageView.refreshPage(modulePageView);
    }

    private ModulePageView modulePageView;
}
