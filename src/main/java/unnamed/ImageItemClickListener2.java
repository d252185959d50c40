/*
 * Handles a click on an image item by restarting the gallery's load. The load starts at page 1
 * with the clicked item's action parameter, in refresh mode so the lists are cleared, with a fresh
 * loading dialog on screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListGalleryView;

final class ImageItemClickListener2 implements View.OnClickListener {
	ImageItemClickListener2(ImageGalleryAdapter adapter, CardItem cardItem) {
        this.adapter = adapter;
        this.item = cardItem;
    }

	@Override
	public void onClick(View view) {
		// Restart from the first page with the clicked item's parameter
		CListGalleryView.setPage(this.adapter.galleryView, 1);
		
		// This overwrites the shared action item, so later page loads also use this parameter.
		CListGalleryView.getActionItem(this.adapter.galleryView).actionParam = this.item.actionParam;
		
		CListGalleryView.setRefresh(this.adapter.galleryView, true);
		
		CListGalleryView.setLoadingDialog(this.adapter.galleryView, LoadingDialog.create(view.getContext()));
		CListGalleryView.getLoadingDialog(this.adapter.galleryView).show();
		
		new Thread(CListGalleryView.getLoadTask(this.adapter.galleryView)).start();
	}
	
	private ImageGalleryAdapter adapter;
	private CardItem item;
}
