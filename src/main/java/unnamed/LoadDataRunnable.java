/*
 * Loads the content view's generated HTML into its web view with an empty base URL. Network images
 * are blocked first so they are not fetched during the load. Any exception is swallowed.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class LoadDataRunnable implements Runnable
{

	private ContentShowView contentView;

	public LoadDataRunnable(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final void run()
	{
		try
		{
			this.contentView.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.logTagged("ZhuiDebug", "ReadyLoadData");
			this.contentView.webView.loadDataWithBaseURL("",
					this.contentView.getHtml(), "text/html", "utf-8", "");
			ApiClient.logTagged("ZhuiDebug", "StartLoadData");
		} catch (Exception e)
		{
		}
	}
}
