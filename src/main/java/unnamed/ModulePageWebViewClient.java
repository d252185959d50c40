/*
 * Controls navigation in the module page's WebView. Page starts are logged, and any SSL error
 * cancels the load. A finished page turns image loading back on, makes the WebView visible, clears
 * the view's loading flag and syncs cookies. Tapped links are routed by their scheme or by the
 * app's URL parser.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3063901.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{
    public ModulePageWebViewClient(ModulePageView modulePageView)
    {
        this.modulePageView = modulePageView;
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap)
    {
        ApiClient.logTagged("AppDebug", (new StringBuilder()).append("onPageStarted:").append(url).toString());
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // The request is refused whatever the certificate problem is, so the page does not load.
        sslerrorhandler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webview, String url)
    {
        ApiClient.logTagged("AppDebug", "onPageFinished");
        super.onPageFinished(webview, url);
        // Images are turned back on here because they may have been blocked while the page loaded.
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(modulePageView, false);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // Returning true stops the WebView from loading the URL itself, and only a blocked parse
        // result lets it go ahead.
        boolean overridden = true;
        // mail, map and phone links are handed to other apps
        if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:"))
        {
            // The link opens in whichever app handles the scheme, and the WebView stays on its
            // current page.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ModulePageView.getContext(modulePageView).startActivity(intent);
        } else
        {
            UrlActionResult urlactionresult = ApiClient.parseUrl(ModulePageView.getContext(modulePageView), url);
            if(urlactionresult.blocked)
            {
                super.shouldOverrideUrlLoading(webview, url);
                overridden = false;
            } else
            if(urlactionresult.type == UrlActionType.ACTIONGROUP)
            {
                // The value must be a decimal integer, or parseInt throws NumberFormatException.
                // For a value of 12, the URL actionitems:12 is parsed next.
                int id = Integer.parseInt(urlactionresult.value);
                ApiClient.parseUrl(ModulePageView.getContext(modulePageView), (new StringBuilder()).append("actionitems:").append(id).toString());
            }
        }
        return overridden;
    }

    private ModulePageView modulePageView;
}
