/*
 * Opens the large-image viewer for a feed item. A click starts ImageViewDialogActivity from the
 * adapter's activity and passes the item's raw imageUrl, not the resized thumbnail address, as
 * "SourceID".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewDialogActivity;

/**
 * 点击微博图片 跳转到大图查看界面
 */
final class FeedImageClickListener implements View.OnClickListener {
	
	private FeedItem item;
	private PersonDetailAdapter personDetailAdapter;
	
	FeedImageClickListener(PersonDetailAdapter personDetailAdapter,FeedItem item) {
		this.personDetailAdapter = personDetailAdapter;
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		Intent it = new Intent(this.personDetailAdapter.activity, ImageViewDialogActivity.class);
		it.putExtra("SourceID", item.imageUrl);
		personDetailAdapter.activity.startActivity(it);
	}

}
