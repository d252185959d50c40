/*
 * A retry callback that reloads the gallery view it was built with each time onReload is called.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGalleryView;

public final class GalleryReloadCallback implements RetryCallback {
    public GalleryReloadCallback(CListGalleryView cListGalleryView) {
        galleryView = cListGalleryView;
    }

    @Override
    public final void onReload() {
        CListGalleryView.reload(this.galleryView);
    }
    
    private CListGalleryView galleryView;
}
