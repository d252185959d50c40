package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one option row.
 */
final class OptionItemHolder {
	TextView text;
	ImageView icon;

	/**
	 * The adapter is not kept; the fields are set after construction.
	 */
	OptionItemHolder(OptionListAdapter adapter) {
	}
}
