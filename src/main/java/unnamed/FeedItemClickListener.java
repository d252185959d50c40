package unnamed;

import android.view.View;

/**
 * Opens the page of a feed entry (its post), when it has one.
 */
final class FeedItemClickListener implements View.OnClickListener {
	private PersonDetailAdapter adapter;
	private FeedItem item;

	FeedItemClickListener(PersonDetailAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// An entry without a link does nothing when touched.
		if (item.link != null) {
			HtmlModeController.open(adapter.activity, item.link, null);
		}
	}
}
