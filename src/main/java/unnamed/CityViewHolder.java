package unnamed;

import android.widget.TextView;

/**
 * The name view of one city row.
 */
final class CityViewHolder {
	TextView nameText;

	/**
	 * The adapter is not kept; nameText is set after inflation.
	 */
	CityViewHolder(CityListAdapter adapter) {
	}
}
