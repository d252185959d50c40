/*
 * Opens AlbumActivity from the detail page's activity, passing the view's stored picture array as
 * "piclist" and "isExtends" as true. DetailBindTask attaches it to the main image only when the
 * first picture is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.AlbumActivity;
import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class AlbumOpenListener implements View.OnClickListener 
{
	@Override
	public final void onClick(final View v) 
	{
		Intent intent = new Intent(CommodityDetailPageView.getActivity(outer.view),AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", CommodityDetailPageView.getPictures(outer.view));
		CommodityDetailPageView.getActivity(outer.view).startActivity(intent); 
	}
	private DetailBindTask outer;
	AlbumOpenListener(DetailBindTask outer)
	{
		this.outer = outer;
	}
}
