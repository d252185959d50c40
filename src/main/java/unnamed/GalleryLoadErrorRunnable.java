/*
 * Posted to the gallery's handler when loading throws. It shows a warning dialog with the
 * exception's message, a retry button that reloads and a cancel button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListGalleryView;

final class GalleryLoadErrorRunnable implements Runnable {
    GalleryLoadErrorRunnable(GalleryLoadTask galleryLoadTask, Exception exception) {
        this.owner = galleryLoadTask;
        this.error = exception;
    }

    @Override
    public void run() {
        // Any exception while building or showing the dialog is caught and dropped, so nothing is
        // shown in that case.
        try {
            (new AlertDialog.Builder(CListGalleryView.getActivity(this.owner.galleryView))).setIcon(R.drawable.ico_warning).setTitle(R.string.dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.dialog_retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.dialog_cancel, new ErrorDialogCancelListener(this)).show();
        } catch (Exception exception) {
        }
    }
    
    /**
     * Package-visible so both button listeners can reach the gallery view through it.
     */
    final GalleryLoadTask owner;
    private Exception error;
}
