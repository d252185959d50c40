/*
 * Loads the detail page's HTML through ApiClient.getHtmlPage and stores the result on the view. A
 * failed status is posted to the view's handler as a PostResultTask. An exception clears the
 * loading flag, dismisses the progress dialog and posts a LoadErrorDialogTask.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

public final class HtmlLoadTask implements Runnable
{
	@Override
	public final void run() 
	{
		// The loading flag is set before the request, so a run that starts while the flag is set
		// returns at once.
		if(!CommodityDetailPageView.isLoading(view))
		{
			CommodityDetailPageView.setLoading(view,true);
			ApiClient.logTagged("AppDebug","StartLoadingHtml");
			try 
			{
				CommodityDetailPageView.setResult(view,ApiClient.getHtmlPage(CommodityDetailPageView.getActivity(view),CommodityDetailPageView.getActionItem(view).zid, CommodityDetailPageView.getActionItem(view).actionId, "", CommodityDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(view), true));
				ApiClient.logTagged("AppDebug","EndLoadingHtml");
				if(!CommodityDetailPageView.getResult(view).status.success)
				{
					final StatusResponse result = CommodityDetailPageView.getResult(view).status;
					CommodityDetailPageView.getHandler(view).post(new PostResultTask(this,result));
				}
				else
				{
					// On success the HTML goes to setUI and the progress dialog is dismissed
					// directly from this thread.
					view.setUI(CommodityDetailPageView.getActivity(view),CommodityDetailPageView.getResult(view).detail.html);
					CommodityDetailPageView.getProgressDialog(view).dismiss();
				}
			} 
			catch (final Exception e) 
			{
				CommodityDetailPageView.setLoading(view,false);
				CommodityDetailPageView.getProgressDialog(view).dismiss();
				CommodityDetailPageView.getHandler(view).post(new LoadErrorDialogTask(this,e));
			}
		}
	}
	final CommodityDetailPageView view;
	public HtmlLoadTask(CommodityDetailPageView view)
	{
		this.view = view;
	}
}
