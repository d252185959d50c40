/*
 * Ends album selection and hands back the picked photos: a click puts the view's selected list
 * under "SelectedPics", sets result code 50000 and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

public final class AlbumConfirmListener implements View.OnClickListener {
	
	private WeShopAlbumView view;
	
	public AlbumConfirmListener(WeShopAlbumView view){
		this.view=view;
	}

	@Override
	public final void onClick(View v) {
		
		Intent it = new Intent();
		it.putParcelableArrayListExtra("SelectedPics", WeShopAlbumView.getSelectedPics(view));
		WeShopAlbumView.getActivity(view).setResult(50000, it);
		WeShopAlbumView.getActivity(view).finish();

	}

}
