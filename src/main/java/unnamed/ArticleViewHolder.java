package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an article row, looked up once when it is inflated.
 */
final class ArticleViewHolder {
	TextView titleView;
	ImageView imageView;
	TextView summaryView;
	TextView detailView;
	View dividerView;

	/**
	 * Neither argument is kept; the view fields stay null until set after inflation.
	 */
	ArticleViewHolder(ArticleListAdapter adapter, byte unused) {
	}
}
