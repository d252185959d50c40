/*
 * Handles the cancel button of the gallery load-error dialog. It finishes the activity hosting the
 * gallery, which it reaches through the error runnable's owning load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CListGalleryView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
    ErrorDialogCancelListener(GalleryLoadErrorRunnable galleryLoadErrorRunnable) {
        this.parent = galleryLoadErrorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CListGalleryView.getActivity(this.parent.owner.galleryView).finish();
    }
    
    private GalleryLoadErrorRunnable parent;
}
