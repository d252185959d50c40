package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a plain gallery banner, looked up once when it is inflated.
 */
final class BannerItemHolder {
	ImageView image;
	TextView title;
	TextView description;

	/**
	 * Neither argument is kept; the fields stay null until assigned after inflation.
	 */
	BannerItemHolder(BannerAdapter adapter, byte unused) {
	}
}
