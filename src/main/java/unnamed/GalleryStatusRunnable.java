/*
 * Posted to the gallery's handler by GalleryLoadTask when a page comes back with an unsuccessful
 * status. It shows that status in the gallery view on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class GalleryStatusRunnable implements Runnable {
    /**
     * Keeps the load task to reach the gallery view, together with the status and its message.
     */
    GalleryStatusRunnable(GalleryLoadTask galleryLoadTask, StatusResponse status, String message) {
        this.loadTask = galleryLoadTask;
        this.info = status;
        this.message = message;
    }

    @Override
    public void run() {
        this.loadTask.galleryView.showStatus(CListGalleryView.getActivity(this.loadTask.galleryView), this.info);
        
        ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
        
        HashMap<String, String> bottomItem = new HashMap<String, String>();

        bottomItem.put("text", this.message);
        data.add(bottomItem);
    }
    
    private GalleryLoadTask loadTask;
    private StatusResponse info;
    private String message;
}
