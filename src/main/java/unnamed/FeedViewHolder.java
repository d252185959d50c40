package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a feed entry, looked up once when it is inflated.
 */
final class FeedViewHolder {
	ImageView headImage;
	TextView nickName;
	TextView feedText;
	ImageView feedImage;
	RelativeLayout quoteLayout;
	TextView quoteLink;
	TextView quoteText;
	ImageView quoteImage;
	TextView feedTime;
	TextView commentCount;
	TextView retweetCount;

	/**
	 * The adapter sets each field after inflating; the constructor sets nothing.
	 */
	FeedViewHolder(PersonDetailAdapter adapter, byte unused) {
	}
}
