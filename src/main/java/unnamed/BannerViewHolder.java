package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a gallery banner shown as goods, looked up once when it is inflated.
 */
final class BannerViewHolder {
	ImageView image;
	TextView description;
	TextView price;
	TextView originalPrice;

	/**
	 * Neither argument is kept; the fields stay null until assigned after inflation.
	 */
	BannerViewHolder(BannerAdapter adapter, byte unused) {
	}
}
