package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one menu entry.
 */
final class MenuHolder {
	ImageView icon;
	TextView label;

	/**
	 * The adapter is not kept; the adapter fills icon and label.
	 */
	MenuHolder(MenuAdapter adapter) {
	}
}
