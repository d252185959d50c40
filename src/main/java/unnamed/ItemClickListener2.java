package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

/**
 * Runs the second item's action, read from the view at click time.
 */
final class ItemClickListener2 implements View.OnClickListener
{
	@Override
	public final void onClick(final View v) 
	{
		HtmlModeController.open(outer.activity, CommodityDetailPageView.getSecondItem(outer.view), null);
	}
	private DetailBindTask outer;
	ItemClickListener2(DetailBindTask outer)
	{
		this.outer = outer;
	}
}
