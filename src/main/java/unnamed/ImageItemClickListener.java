/*
 * Click handler for the attachment row of the item list. Each click starts a new ImageLoadTask for
 * the viewer's current image source.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.ImageViewerActivity;

final class ImageItemClickListener implements View.OnClickListener {

	private ItemListAdapter adapter;
	
	ImageItemClickListener(ItemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ImageLoadTask task = new ImageLoadTask(
			adapter.activity, ImageViewerActivity.getImageSource(adapter.activity));
		task.execute();
	}

}
