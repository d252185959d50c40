/*
 * Reacts to the camera activity's return. Only an OK result for request 50001 shows the progress
 * dialog and posts a CameraImageSaveTask to the view's handler to store the shot.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

public final class CameraResultListener implements ActivityResultCallback 
{
	final WeShopAlbumView view;

	public CameraResultListener(WeShopAlbumView view) 
	{
		this.view = view;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK&&requestCode==50001) 
		{
			WeShopAlbumView.getProgressDialog(view).show();
			WeShopAlbumView.getHandler(view).post(new CameraImageSaveTask(this));
		}
	}
}
