package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a text list row, looked up once when it is inflated.
 */
final class TextItemViewHolder {
	TextView titleView;
	TextView detailView;
	ImageView imageView;

	/**
	 * All three views start null until the caller looks them up.
	 */
	TextItemViewHolder(TextListAdapter adapter) {
	}
}
