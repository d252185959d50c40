/*
 * Closes the album picker without returning any picks: a click sets result code 50000 with an
 * empty intent and finishes the hosting activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

public final class AlbumCancelListener implements View.OnClickListener {
	
	private WeShopAlbumView view;
	
	public AlbumCancelListener(WeShopAlbumView view){
		this.view=view;
	}

	@Override
	public final void onClick(View v) {
		
		Intent it = new Intent();
		WeShopAlbumView.getActivity(view).setResult(50000, it);
		WeShopAlbumView.getActivity(view).finish();
	}

}
