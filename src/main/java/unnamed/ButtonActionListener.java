/*
 * Opens the primary button's action through HtmlModeController with the binding task's activity,
 * reading the action from the detail page view at click time.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class ButtonActionListener implements View.OnClickListener 
{
	@Override
	public final void onClick(View v) 
	{
		HtmlModeController.open(this.outer.activity, CommodityDetailPageView.getButtonInfo(outer.view), null);
	}
	private DetailBindTask outer;
	ButtonActionListener(DetailBindTask outer)
	{
		this.outer = outer;
	}
}
