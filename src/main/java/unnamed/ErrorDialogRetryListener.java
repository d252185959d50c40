/*
 * Handles the retry button of the gallery load-error dialog. It shows the gallery's loading dialog
 * again and reruns the gallery's load task on a new thread, since a Thread can only be started
 * once.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CListGalleryView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
    ErrorDialogRetryListener(GalleryLoadErrorRunnable galleryLoadErrorRunnable) {
        this.parent = galleryLoadErrorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CListGalleryView.getLoadingDialog(this.parent.owner.galleryView).show();
        new Thread(CListGalleryView.getLoadTask(this.parent.owner.galleryView)).start();
    }
    
    private GalleryLoadErrorRunnable parent;
}
