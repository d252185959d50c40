/*
 * Runs on the view's handler to pass an unsuccessful StatusResponse from HtmlLoadTask to the
 * view's showStatus, together with the view's activity.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class PostResultTask implements Runnable
{
	@Override
	public final void run() 
	{
		this.parent.view.showStatus(CommodityDetailPageView.getActivity(parent.view), result);
	}
	private HtmlLoadTask parent;
	private StatusResponse result;
	PostResultTask(HtmlLoadTask parent, StatusResponse result)
	{
		this.parent = parent;
		this.result = result;
	}
}
