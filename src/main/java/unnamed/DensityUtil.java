package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Sizes of pictures on the screen.
 */
public final class DensityUtil {
	/** A short name for a text, e.g. for the cache file of a url. */
	public static String hash(String text) {
		return Integer.toHexString(text.hashCode());
	}

	/** The picture scaled by the screen's density. */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * density),
				(int) (bitmap.getHeight() * density), true);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		return ((BitmapDrawable) drawable).getBitmap();
	}
}
