/*
 * Web view client that keeps history, finishes page loads and routes link clicks for the inner web
 * view. Load errors and finished pages are passed to the view's handler as runnables, and visited
 * URLs are pushed onto its historyback stack. Link handling depends on ApiClient.parseUrl: URLs it
 * marks blocked are left for the web view to load, and the other URLs are consumed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3063901.view.InnerWebView;

public final class PageWebViewClient extends WebViewClient
{

	final InnerWebView webView;

	public PageWebViewClient(InnerWebView webView)
	{
		super();
		this.webView = webView;
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description,
			String failingUrl)
	{
		this.webView.mHandler.post(new ReceivedErrorRunnable(this,description));
	}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error)
	{
		// Any SSL certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	/**
	 * A URL is skipped only when both tests hold. A URL from another host that contains the same
	 * text is still recorded, and reloads are pushed as well.
	 */
	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload)
	{
		// 站内的跳转页不记入历史
		if (!(url.indexOf("Jump.aspx?") >= 0
				&& url.startsWith(ServerConfig.getServerUrl(
						view.getContext(), ""))))
			this.webView.historyback.push(new HistoryItem(url, false, true));
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		view.getSettings().setBlockNetworkImage(false);// 载入图片
		this.webView.OrgTitle = view.getTitle();
		// A page without a title stores "", so code reading OrgTitle never sees null.
		if (this.webView.OrgTitle == null)
			this.webView.OrgTitle = "";
		this.webView.mHandler.post(new PageFinishedRunnable(this));
		CookieSyncManager.getInstance().sync(); // 同步Cookie
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// parseUrl is called before the host check, so it also runs for URLs the first branch
		// handles.
		UrlActionResult aur = ApiClient.parseUrl(this.webView.context, url);
		// For this redirect host the intent goes only to one specific installed package, if one is
		// found. In every case false lets the web view load the URL too.
		if (url.startsWith("http://redirect.simba.taobao.com"))
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			for (ResolveInfo info : this.webView.context.getPackageManager()
					.queryIntentActivities(intent, 0))
			{
				if (info.activityInfo.packageName.equals("com.taobao.taobao"))
				{
					intent.setPackage(info.activityInfo.packageName);
					this.webView.context.startActivity(intent);
					break;
				}
			}
			return false;
		} else if (aur.blocked)
		{
			super.shouldOverrideUrlLoading(view, url);
			return false;
		} else
		{
			// For action-group links the value is parsed as an integer and passed back to parseUrl
			// as an "actionitems:" URL, so a value of "12" gives "actionitems:12". A non-numeric
			// value throws NumberFormatException.
			if (aur.type == UrlActionType.ACTIONGROUP)
				ApiClient.parseUrl(this.webView.context, "actionitems:"
						+ (Integer.parseInt(aur.value)));
			// Returning true consumes the navigation, so the web view does not load these URLs
			// itself.
			return true;
		}
	}
}
