/*
 * Retry callback that reloads the detail page view with its own activity each time onReload is
 * called.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

public final class ViewStateUpdateTask implements RetryCallback 
{
	@Override
	public final void onReload() 
	{
		CommodityDetailPageView.reload(view, CommodityDetailPageView.getActivity(view));
	}
	private CommodityDetailPageView view;
	public ViewStateUpdateTask(CommodityDetailPageView view)
	{
		this.view = view;
	}
}
