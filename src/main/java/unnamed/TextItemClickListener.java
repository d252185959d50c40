/*
 * Handles a click on a text entry by marking its action item as the gallery's selected item and
 * then reloading the gallery view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListGalleryView;

final class TextItemClickListener implements View.OnClickListener {
	TextItemClickListener(TextListAdapter2 adapter, ActionItem actionItem) {
        this.adapter = adapter;
        this.item = actionItem;
    }

	@Override
	public void onClick(View view) {
		CListGalleryView.setSelectedItem(this.adapter.galleryView, this.item);
		
		CListGalleryView.reload(this.adapter.galleryView);
	}
	
	private TextListAdapter2 adapter;
	private ActionItem      item;
}
