/*
 * Opens the album screen when any list item is tapped, passing every picture of the shown goods.
 * The tapped position and id are not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.AlbumActivity;
import cn.ralrotra.client3063901.view.WeShopDetailPageView;

public final class AlbumOpenListener2 implements AdapterView.OnItemClickListener {
	private WeShopDetailPageView detailView;
	
	public AlbumOpenListener2(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(this.detailView), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		// toArray with an empty String array returns a new array sized to the picture list. That
		// array goes into the intent as a String[] extra.
		intent.putExtra("piclist", (String[]) WeShopDetailPageView.getDetail(this.detailView).goods.pics.toArray(new String[0]));
		WeShopDetailPageView.getActivity(this.detailView).startActivity(intent);
	}
}
