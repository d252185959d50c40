/*
 * Callback that asks the detail page's activity to show the view's stored result again each time
 * onAction fires.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

public final class ViewRefreshTask implements ActionCallback 
{
	@Override
	public final void onAction() 
	{
		CommodityDetailPageView.getActivity(view).showContentInfo(CommodityDetailPageView.getResult(view));
	}
	private CommodityDetailPageView view;
	public ViewRefreshTask(CommodityDetailPageView view)
	{
		this.view = view;
	}
}
