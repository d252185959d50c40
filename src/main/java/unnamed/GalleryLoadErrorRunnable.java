package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.view.CListGalleryView;

/**
 * Shows the load exception in a dialog offering retry or leaving. Any exception while building or
 * showing the dialog is ignored.
 */
final class GalleryLoadErrorRunnable implements Runnable {
    GalleryLoadErrorRunnable(GalleryLoadTask galleryLoadTask, Exception exception) {
        this.owner = galleryLoadTask;
        this.error = exception;
    }

    @Override
    public void run() {
        try {
            (new AlertDialog.Builder(CListGalleryView.getActivity(this.owner.galleryView))).setIcon(0x7f0200a8).setTitle(0x7f070028).setMessage(this.error.getMessage()).setPositiveButton(0x7f070027, new ErrorDialogRetryListener(this)).setNegativeButton(0x7f070029, new ErrorDialogCancelListener(this)).show();
        } catch (Exception exception) {
        }
    }
    
    final GalleryLoadTask owner;
    private Exception error;
}
