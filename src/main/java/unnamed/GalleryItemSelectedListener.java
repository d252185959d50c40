package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.view.CListGalleryView;

/**
 * Toggles sliding-menu touch by selected position and starts the next page load once the selection
 * reaches the last loaded item.
 */
public final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public GalleryItemSelectedListener(CListGalleryView cListGalleryView, GalleryData galleryData) {
        galleryView = cListGalleryView;
        data = galleryData;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The sliding menu only reacts to touches while the first item is shown
        if (i == 0) {
            CListGalleryView.getActivity(galleryView).slidingMenu.setTouchable(true);
        } else {
            CListGalleryView.getActivity(galleryView).slidingMenu.setTouchable(false);
        }
        // Load the next page once the last item of the loaded pages is selected
        if (data.cardInfos.size() * CListGalleryView.getPage(galleryView) - 1 == i && CListGalleryView.getPage(galleryView) < CListGalleryView.getPageCount(galleryView) && !CListGalleryView.isLoading(galleryView)) {
            // Refresh off makes the update task append to the lists rather than clear them. The
            // trigger uses the latest response's card count as page size: 10 cards on page 2 fires
            // at index 19, and only while more pages remain and no load is running.
            CListGalleryView.setRefresh(galleryView, false);
            CListGalleryView.nextPage(galleryView);
            new Thread(CListGalleryView.getLoadTask(galleryView)).start();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    private CListGalleryView galleryView;
    private GalleryData      data;
}
