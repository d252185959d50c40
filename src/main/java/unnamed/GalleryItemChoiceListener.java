/*
 * Handles a choice from a dialog list built from a status response. Indices below the number of
 * actions open that action through HtmlModeController. The index just past the actions reruns the
 * gallery's load task on a new thread, but only while the response is not the last page.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CListGalleryView;

public final class GalleryItemChoiceListener implements DialogInterface.OnClickListener {
    public GalleryItemChoiceListener(CListGalleryView cListGalleryView, StatusResponse status, Context context, CharSequence[] charSequenceArr) {
        this.galleryView = cListGalleryView;
        this.info = status;
        this.context = context;
        this.choices = charSequenceArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The actions come first; the entry right after them loads again
        if (i < this.info.actions.size()) {
            HtmlModeController.open(this.context, (ActionItem) this.info.actions.get(i), null);
        } else if (i == this.info.actions.size() && !this.info.lastPage) {
            new Thread(CListGalleryView.getLoadTask(this.galleryView)).start();
        }
    }
    
    private CListGalleryView             galleryView;
    private StatusResponse               info;
    private Context                      context;
    private CharSequence[]               choices;
}
