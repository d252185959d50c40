/*
 * Replaces the WebView's JavaScript alert with the app's own dialog, built on the application
 * context and showing the page's message with an OK button.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.MyWebChromeClient;
import cn.ralrotra.client3063901.view.WeShopAroundDetailView;

public final class ShopJsAlertChromeClient extends MyWebChromeClient
{
    public ShopJsAlertChromeClient(WeShopAroundDetailView detailview, WebChromeClient webchromeclient)
    {
        super(webchromeclient);
    }

    @Override
    public final boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult)
    {
        AlertDialog.Builder builder = (new AlertDialog.Builder(MyApplication.context)).setTitle(cn.ralrotra.client3063901.R.string.dialog_title).setMessage(message).setNegativeButton(cn.ralrotra.client3063901.R.string.ok, new JsAlertOkListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once and true is returned, so the script goes on without
        // waiting for OK and the default alert is not shown.
        jsresult.cancel();
        return true;
    }
}
