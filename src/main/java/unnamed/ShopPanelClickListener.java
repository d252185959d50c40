/*
 * Opens the shop action stored on the detail page view through HtmlModeController when the shop
 * panel is tapped, using the binding task's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class ShopPanelClickListener implements View.OnClickListener 
{
	@Override
	public final void onClick(final View v) 
	{
		HtmlModeController.open(outer.activity, CommodityDetailPageView.getShopAction(outer.view), null);
	}
	private DetailBindTask outer;
	ShopPanelClickListener(DetailBindTask outer)
	{
		this.outer = outer;
	}
}
