package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an image grid cell, looked up once when it is inflated.
 */
final class GridViewHolder {
	ImageView imageView;
	TextView textView;

	/**
	 * The constructor leaves both views null; they must be assigned before use.
	 */
	GridViewHolder(ImageGridAdapter adapter, byte unused) {
	}
}
