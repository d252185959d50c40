/*
 * Starts the system camera to add a new photo to the selection. It goes ahead only while the
 * selected list has fewer than ten entries and external storage is mounted. It then stores a fixed
 * output path on the view, creates that file, and asks the camera app to write into it, with the
 * result coming back to the activity under request code 50001.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureClickListener2
implements View.OnClickListener
{
    CameraCaptureClickListener2(AlbumPhotoAdapter photoAdapter)
    {
        owner = photoAdapter;
    }

    @Override
    public final void onClick(View view)
    {
        // Ten entries show as nine grid cells, the "9/9" state, so at that point the tap only
        // plays the limit animation.
        if(WeShopAlbumView.getSelectedPics(owner.view).size() < 10) {
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
				// The path is the same every time, Android/data/<package>/files/camera.jpg on
				// external storage, so every capture uses the one file.
				WeShopAlbumView.setCameraPath(owner.view, Environment.getExternalStorageDirectory().getAbsolutePath()
						+ File.separatorChar
						+ "Android/data/" + WeShopAlbumView.getActivity(owner.view).getPackageName()
						+ "/files/camera.jpg");
                File file = new File(WeShopAlbumView.getCameraPath(owner.view));
                try {
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					// A failure to create the file is only logged, and the capture intent is still
					// sent.
					ApiClient.logTagged("AppDebug", "Could not create file. " + e);
				}
                ApiClient.logTagged("AppDebug", WeShopAlbumView.getCameraPath(owner.view));

                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                WeShopAlbumView.getActivity(owner.view).startActivityForResult(intent, 50001);
            } else {
                (new AlertDialog.Builder(WeShopAlbumView.getActivity(owner.view)))
                        .setMessage(WeShopAlbumView.getActivity(owner.view).getString(cn.ralrotra.client3063901.R.string.sdcard_status_error) + status)
                        .setCancelable(true)
                        .create().show();
            }
        } else {
            WeShopAlbumView.getLimitHintView(owner.view).startAnimation(WeShopAlbumView.getLimitAnimation(owner.view));
        }
    }

    private AlbumPhotoAdapter owner;
}
