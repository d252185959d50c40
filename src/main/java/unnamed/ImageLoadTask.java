/*
 * Downloads the source image at full size in the background and writes it as a PNG to the app's
 * external pictures directory. The file is named from DensityUtil.hash of the source. On the UI
 * thread it then toasts either the saved path or the error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.ralrotra.client3063901.ImageViewerActivity;
import cn.ralrotra.client3063901.R;

/**
 * Saves the viewer's image as an attachment in the app's pictures folder and tells where.
 */
public final class ImageLoadTask extends AsyncTask {
	private ImageViewerActivity activity;
	private String source;

	public ImageLoadTask(ImageViewerActivity activity, String source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			Bitmap bitmap = ImageLoader.download(ApiClient.buildImageUrl(activity, source, 0, 0));
			// The same source always maps to the same file name, so saving it again overwrites the
			// earlier file.
			File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + DensityUtil.hash(source) + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return activity.getString(R.string.image_saved, file.getPath());
		} catch (Exception e) {
			return activity.getString(R.string.browser_error) + ": " + e;
		}
	}

	@Override
	protected void onPostExecute(Object message) {
		Toast.makeText(activity, (String) message, Toast.LENGTH_LONG).show();
	}
}
