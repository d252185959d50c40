/*
 * Handles a tap on a gallery picture by starting ImageViewDialogActivity from the adapter's
 * activity, passing the item's url as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewDialogActivity;

/**
 * Opens a picture of a commodity's gallery in the image viewer.
 */
final class GalleryImageClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;
	private GalleryItem item;

	GalleryImageClickListener(ImageListAdapter adapter, GalleryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity, ImageViewDialogActivity.class).putExtra("SourceID", item.url));
	}
}
