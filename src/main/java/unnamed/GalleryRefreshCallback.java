/*
 * An action callback that applies the gallery view's current data to its hosting activity again,
 * without loading anything new.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGalleryView;

public final class GalleryRefreshCallback implements ActionCallback {
    public GalleryRefreshCallback(CListGalleryView cListGalleryView) {
        galleryView = cListGalleryView;
    }

    @Override
    public final void onAction() {
        CListGalleryView.getActivity(this.galleryView).applyData(CListGalleryView.getData(this.galleryView));
    }
    
    private CListGalleryView galleryView;
}
