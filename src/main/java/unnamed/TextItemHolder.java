package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a gallery's line of text, looked up once when it is inflated.
 */
final class TextItemHolder {
	TextView title;
	ImageView bullet;

	/**
	 * The fields start null; the caller sets them after inflating the line.
	 */
	TextItemHolder(TextListAdapter2 adapter) {
	}
}
