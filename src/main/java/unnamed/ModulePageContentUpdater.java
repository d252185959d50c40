/*
 * Switches a module page between its two display modes once the page data is ready. Non-empty HTML
 * is shown in the WebView against the server base URL. Otherwise the native content view is shown,
 * styled with the page's background colour and image, and filled by the renderer. Both paths end
 * with refreshPage, and html must be non-null because it is compared with equals.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.ModulePageView;

public final class ModulePageContentUpdater
    implements Runnable
{
    public ModulePageContentUpdater(ModulePageView modulePageView)
    {
        this.modulePageView = modulePageView;
    }

    @Override
    public final void run()
    {
        // Non-empty HTML selects the WebView.
        if(!ModulePageView.getPageData(modulePageView).html.equals(""))
        {
            ModulePageView.getContentView(modulePageView).setVisibility(View.GONE);
            ModulePageView.getWebView(modulePageView).setVisibility(View.VISIBLE);
            // Relative links in the HTML resolve against the server URL from ServerConfig. This
            // branch leaves the loading flag set, and ModulePageWebViewClient.onPageFinished is
            // one place that clears it.
            ModulePageView.getWebView(modulePageView).loadDataWithBaseURL(ServerConfig.getServerUrl(ModulePageView.getContext(modulePageView), ""), ModulePageView.getPageData(modulePageView).html, "text/html", "utf-8", "");
        } else
        {
            ModulePageView.getWebView(modulePageView).setVisibility(View.GONE);
            ModulePageView.getContentView(modulePageView).setVisibility(View.VISIBLE);
            // A colour of 0 leaves the current background unchanged.
            if(ModulePageView.getPageData(modulePageView).backgroundColor != 0)
                ModulePageView.getContentView(modulePageView).setBackgroundColor(ModulePageView.getPageData(modulePageView).backgroundColor);
            if(ModulePageView.getPageData(modulePageView).backgroundImage != null && !ModulePageView.getPageData(modulePageView).backgroundImage.equals(""))
            {
                // The background image loads in a task of its own, while addModulePage below runs
                // straight away.
                new ImageLoadTask2(ModulePageView.getContext(modulePageView), ModulePageView.getContentView(modulePageView), ModulePageView.getPageData(modulePageView).backgroundImage).execute();
            }
            ModulePageView.getRenderer(modulePageView).addModulePage(ModulePageView.getPageData(modulePageView), ModulePageView.getContext(modulePageView));
            ModulePageView.setLoading(modulePageView, false);
        }
        ModulePageView.refreshPage(modulePageView);
    }

    private ModulePageView modulePageView;
}
