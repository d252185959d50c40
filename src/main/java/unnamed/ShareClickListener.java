/*
 * Starts ShareActivity with the page's ActionItem, the product title and the first picture URL,
 * taken from the binding task's data when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ShareActivity;
import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener 
{
	@Override
	public final void onClick(final View v) 
	{
		Intent intent = new Intent(CommodityDetailPageView.getActivity(outer.view),ShareActivity.class);
		intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(outer.view));
		intent.putExtra("Title", outer.data.info.title);
		// An empty picture array sends an empty string as ImageURL instead of reading past the
		// end.
		intent.putExtra("ImageURL", outer.data.info.pictures.length>0?outer.data.info.pictures[0]:"");
		CommodityDetailPageView.getActivity(outer.view).startActivity(intent);
	}
	private DetailBindTask outer;
	ShareClickListener(DetailBindTask outer)
	{
		this.outer = outer;
	}
}
