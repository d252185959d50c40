/*
 * Loads one page of gallery data on a background thread and stores it in the gallery view. It
 * marks the view as loading, requests the list for the current action item, page and extra
 * argument, and then dismisses the loading dialog. A successful status hands over to showData. An
 * unsuccessful status, or an exception, is posted to the view's handler so it is shown on the UI
 * thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGalleryView;

public final class GalleryLoadTask implements Runnable {
    public GalleryLoadTask(CListGalleryView cListGalleryView) {
        this.galleryView = cListGalleryView;
    }

    @Override
    public final void run() {
        CListGalleryView.setLoading(this.galleryView, true);
        
        try {
            CListGalleryView.setData(this.galleryView, ApiClient.loadList(CListGalleryView.getActivity(this.galleryView), CListGalleryView.getActionItem(this.galleryView), "", CListGalleryView.getPage(this.galleryView), 0, CListGalleryView.getExtraArg(this.galleryView)));
            // The first-load flag is cleared as soon as a response arrives, whatever its status.
            CListGalleryView.setFirstLoad(this.galleryView, false);
            CListGalleryView.getLoadingDialog(this.galleryView).dismiss();
            if (!CListGalleryView.getData(this.galleryView).status.success) {
                StatusResponse status = CListGalleryView.getData(this.galleryView).status;
                String message = CListGalleryView.getData(this.galleryView).status.message;
                this.galleryView.handler.post(new GalleryStatusRunnable(this, status, message));
            } else {
                CListGalleryView.showData(this.galleryView);
            }
        } catch (Exception exception) {
            CListGalleryView.getLoadingDialog(this.galleryView).dismiss();
            // The loading flag is cleared here only on the exception path; GalleryUpdateTask
            // clears it at the end of its run.
            CListGalleryView.setLoading(this.galleryView, false);
            this.galleryView.handler.post(new GalleryLoadErrorRunnable(this, exception));
        }
    }
    
    final CListGalleryView galleryView;
}
