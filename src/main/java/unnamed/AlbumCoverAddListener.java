/*
 * Switches the album screen back to the album list. The activity's content area is emptied, and a
 * fresh full-size cover view gets the same selected-pictures list, so picks survive the switch.
 * The title is then set to the album label.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopAlbumCoverView;
import cn.ralrotra.client3063901.view.WeShopAlbumView;

/**
 * 返回相册列表的点击响应
 */
public final class AlbumCoverAddListener implements View.OnClickListener {
	private WeShopAlbumView view;
	
	public AlbumCoverAddListener(WeShopAlbumView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// The area is cleared first, so the old photo grid is gone before the list is added.
		WeShopAlbumView.getActivity(view).contentLayout.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		WeShopAlbumCoverView albumcoverView = new WeShopAlbumCoverView(WeShopAlbumView.getActivity(view));
		
		albumcoverView.setLayoutParams(layoutParams);
		albumcoverView.showAlbums(WeShopAlbumView.getActivity(view), WeShopAlbumView.getSelectedPics(view));
		WeShopAlbumView.getActivity(view).contentLayout.addView(albumcoverView);
		WeShopAlbumView.getActivity(view).showTitle(WeShopAlbumView.getActivity(view).getString(R.string.btn_album), null);

	}

}
