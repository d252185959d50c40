/*
 * Opens one album from the album list. The content area is emptied and replaced by a full-size
 * photo grid for the group at the stored position. That grid shares the cover view's selected
 * list, so earlier picks stay marked.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.view.WeShopAlbumCoverView;
import cn.ralrotra.client3063901.view.WeShopAlbumView;

/**
 * 打开相册的点击响应
 */
final class AlbumCoverClickListener implements View.OnClickListener {
	
	private AlbumCoverAdapter albumCoverAdapter;
	/**
	 * The position is fixed at bind time and indexes the adapter's albums list on click, so that
	 * list must still hold that index then.
	 */
	private int position;
	
	AlbumCoverClickListener(AlbumCoverAdapter albumCoverAdapter,int position) {
		this.albumCoverAdapter = albumCoverAdapter;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		albumCoverAdapter.activity.contentLayout.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		WeShopAlbumView albumView = new WeShopAlbumView(albumCoverAdapter.activity);
		albumView.setLayoutParams(layoutParams);
		albumView.showAlbum(albumCoverAdapter.activity, (AlbumGroup)albumCoverAdapter.albums.get(position),
			WeShopAlbumCoverView.getSelectedPics(albumCoverAdapter.view));
		albumCoverAdapter.activity.contentLayout.addView(albumView);
	}

}
