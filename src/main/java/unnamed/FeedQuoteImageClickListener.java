/*
 * Opens the large-image viewer for a quoted post. A click starts ImageViewDialogActivity from the
 * adapter's activity and passes the quote's raw imageUrl, not the resized thumbnail address, as
 * "SourceID".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewDialogActivity;

/**
 * 点击引用图片 跳转到大图查看界面
 */
final class FeedQuoteImageClickListener implements View.OnClickListener {
	
	private FeedQuote quote;
	private PersonDetailAdapter personDetailAdapter;
	
	FeedQuoteImageClickListener(PersonDetailAdapter personDetailAdapter,FeedQuote quote) {
		this.personDetailAdapter = personDetailAdapter;
		this.quote=quote;
	}

	@Override
	public final void onClick(View v) {
		Intent it = new Intent(this.personDetailAdapter.activity, ImageViewDialogActivity.class);
		it.putExtra("SourceID", quote.imageUrl);
		personDetailAdapter.activity.startActivity(it);
	}

}
