/*
 * Downloads the image at url off the UI thread and, back on it, sets the image as the view's
 * background drawable. A failed download gives null and leaves the background as it was.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads an image in the background and makes it the background of a view.
 */
public final class ImageLoadTask2 extends AsyncTask<Object, Object, Bitmap> {
	private final Context context;
	private final View view;
	private final String url;

	public ImageLoadTask2(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		return ImageLoader.download(url);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
		}
	}
}
