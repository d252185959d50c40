/*
 * A Handler created for a gallery view; it stores nothing from its argument and passes every
 * message on to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3063901.view.CListGalleryView;

public final class GalleryHandler extends Handler {
    public GalleryHandler(CListGalleryView cListGalleryView) {
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
