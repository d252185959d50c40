/*
 * WebView client for ContentShowView that keeps the view's own back and forward stacks and updates
 * the forward icon when a page finishes. Link clicks go through ApiClient.parseUrl, which decides
 * whether to reload the content on a worker thread, open an action from the ContentData, or let
 * the WebView load the URL. Load errors are posted to the view's handler, and SSL errors cancel
 * the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient 
{
	@Override
	public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) 
	{
		handler.cancel();
	}
	
	@Override 
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) 
	{
        contentView.mHandler.post(new ReceivedErrorRunnable(this,description));
    }
	
	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) 
	{
		ApiClient.logTagged("AppDebug","onPageStarted:"+url);
	}
	
	@Override
	public final void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) 
	{
		// Reloads leave the stacks untouched. Any new navigation clears the forward stack, and the
		// URL is pushed on the back stack only while IsOrgURL is set and it is not a Jump.aspx
		// link on the configured server.
		if(!isReload)
		{
			contentView.historyforward.clear();
			
			if(contentView.IsOrgURL)
			{
				if(url.indexOf("Jump.aspx?")<0||!url.startsWith(ServerConfig.getServerUrl(view.getContext(), "")))
				{
					contentView.historyback.push(new HistoryItem(url,false,true));
				}
			}
		}
	}
	
	@Override
	public final void onPageFinished(final WebView view, final String url) 
	{	
		ApiClient.logTagged("AppDebug","onPageFinished");
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		
		// The forward icon shows as off only when the view's forward stack holds at most one entry
		// and the WebView itself cannot go forward.
		if(contentView.historyforward.size()<=1&&!contentView.webView.canGoForward())
		{
			contentView.forward.setImageResource(R.drawable.content_forward_off);
		}
		else
		{
			contentView.forward.setImageResource(R.drawable.html_forward);
		}
		super.onPageFinished(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) 
	{
		final UrlActionResult urlresult = ApiClient.parseUrl(contentView.context, url);
		// IsOrgURL is set from this parse, and doUpdateVisitedHistory later reads it to decide
		// whether to record the URL.
		contentView.IsOrgURL = urlresult.blocked;
		
		if(urlresult.reload)
		{
			if(!urlresult.url.equals(""))
				contentView.url = urlresult.url;
			if(!urlresult.value.equals(""))
				contentView.NavID = urlresult.value;
			
			new Thread(contentView.loadContent).start();
			
			contentView.mHandler.post(new UrlLoadRunnable(this));
		}
		else
		{
			if(urlresult.type==UrlActionType.ACTION)
			{
				// The value is parsed as an action index, and an index at or beyond the list size
				// is ignored; e.g. value "2" with two actions opens nothing.
				if(content.actions.size()>Integer.parseInt(urlresult.value))
				{
					ActionItem action = (ActionItem) content.actions.get(Integer.parseInt(urlresult.value));
					HtmlModeController.open(contentView.context, action, null);
				}
			}
			else
			{
				if(urlresult.blocked)
				{
					super.shouldOverrideUrlLoading(view, url);
					return false;
				}
				else
				{
					if(urlresult.type==UrlActionType.ACTIONGROUP)
					{
						int i = Integer.parseInt(urlresult.value);
						ApiClient.parseUrl(contentView.context,"actionitems:"+i);
					}
				}
			}
		}
	    // Returning true stops the WebView from loading the URL itself on every path except the
	    // blocked branch, which returns false.
	    return true;
	}
	
	private ContentData content;
	final ContentShowView contentView;
	public ContentWebViewClient(ContentShowView view, ContentData content)
	{
		this.contentView = view;
		this.content = content;
	}
}
