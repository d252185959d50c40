/*
 * Opens the second button's action through HtmlModeController with the binding task's activity,
 * reading the action from the detail page view at click time.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class SecondButtonActionListener implements View.OnClickListener 
{
	@Override
	public final void onClick(View v)
	{
		HtmlModeController.open(this.outer.activity, CommodityDetailPageView.getSecondButtonInfo(outer.view), null);
	}
	private DetailBindTask outer;
	SecondButtonActionListener(DetailBindTask outer)
	{
		this.outer = outer;
	}
}
