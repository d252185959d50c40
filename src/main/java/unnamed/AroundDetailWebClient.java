/*
 * Controls how the shop-detail WebView loads pages. A load error becomes a toast posted through
 * the view's handler, any SSL error cancels the load, and a finished page unblocks network images
 * and syncs cookies. Link taps go through ApiClient.parseUrl, and its UrlActionResult decides
 * whether the WebView loads the link itself.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3063901.view.WeShopAroundDetailView;

import java.util.List;

public final class AroundDetailWebClient extends WebViewClient{

    final WeShopAroundDetailView view;
    public AroundDetailWebClient(WeShopAroundDetailView view) {
        this.view = view;
    }

    @Override
    public final void onReceivedError(final WebView view,final int errorCode,final String description,final String failingUrl) {
        // Only the description reaches the toast; errorCode and failingUrl are not shown.
        WeShopAroundDetailView.getHandler(this.view).post(new AroundDetailErrorToast(this, description));
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel() ; // 拒绝无效证书
    }


    // 加载完后再加载BlockNetworkImage里的图片
    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(view, url);
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        UrlActionResult urlActionResult = ApiClient.parseUrl(WeShopAroundDetailView.getActivity(this.view), url);
        // URLs under this fixed redirect prefix are offered to the installed activity whose
        // package equals the hard-coded name. The loop stops at the first match, and nothing is
        // started if none matches. Returning false still lets the WebView load the URL itself.
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<ResolveInfo> resInfos = WeShopAroundDetailView.getActivity(this.view).getPackageManager().queryIntentActivities(intent, 0);
            String pkgName = "";
            for (ResolveInfo resInfo : resInfos) {
                pkgName = resInfo.activityInfo.packageName;
                if (pkgName.equals("com.taobao.taobao")) {
                    intent.setPackage(resInfo.activityInfo.packageName);
                    WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
                    break;
                }
            }
            return false;
        }

        // For a blocked result, false hands the URL back to the WebView to load normally;
        // otherwise true tells it the app has taken the navigation.
        if(urlActionResult.blocked){
            super.shouldOverrideUrlLoading(view, url);
            handled = false;
        }else{
            if(urlActionResult.type == UrlActionType.ACTIONGROUP){
                // actionGroup
                String actionTag = urlActionResult.value;
                // The action-group value must be a decimal integer, e.g. "12", which is sent on as
                // "actionitems:12"; a non-numeric value makes parseInt throw out of this callback.
                int aTag = Integer.parseInt(actionTag);

                ApiClient.parseUrl(WeShopAroundDetailView.getActivity(this.view), "actionitems:" + aTag);
            }
        }
        return handled;
    }

}
