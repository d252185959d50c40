package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads images from the network into image views, keeping each loaded image in memory.
 */
public final class ImageLoader {
	/**
	 * Keyed by url, and entries are never removed, so every loaded image stays in memory for as
	 * long as the loader lives; each loader has its own cache.
	 */
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public ImageLoader(Context context) {
	}

	/** Downloads and decodes one image; null when it cannot be had. */
	public static Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				// decodeStream gives null for data it cannot decode, and that null is returned as
				// is.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			ApiClient.logTagged("ImageLoader", url + ": " + e);
			return null;
		}
	}

	/**
	 * Shows the placeholder, then the image at url once it is loaded; a given progress view is
	 * hidden when loading ends. Width, height and mode are the size and kind that the caller asked
	 * of the server in the url.
	 */
	public void loadImage(Context context, final String url, final ImageView view, Bitmap placeholder, int width,
			int height, final View progress, int mode) {
		// Mode 5 treats url as a MediaStore image id, e.g. "42"; a non-numeric url throws
		// NumberFormatException. The lookup runs on the calling thread.
		if (mode == 5) {
			// a picture of the phone's own, by its id
			view.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(url),
					MediaStore.Images.Thumbnails.MINI_KIND, null));
			return;
		}
		// A cached image shows at once, with no placeholder, and the progress view is left as it
		// is.
		if (cache.containsKey(url)) {
			view.setImageBitmap(cache.get(url));
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		new AsyncTask<Object, Object, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Object... params) {
				return download(url);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Failed downloads are not cached, so the next call tries again; meanwhile the
				// view keeps the placeholder.
				if (bitmap != null) {
					cache.put(url, bitmap);
					view.setImageBitmap(bitmap);
				}
				// The progress view hides whether or not the image arrived.
				if (progress != null) {
					progress.setVisibility(View.GONE);
				}
			}
		}.execute();
	}

	/** The same with no placeholder or progress view; format is the picture's kind at the server. */
	public void loadImage(Context context, String url, ImageView view, int width, int height, String format, int mode) {
		loadImage(context, url, view, null, width, height, null, mode);
	}
}
