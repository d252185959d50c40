/*
 * Merges a freshly loaded page into the gallery view's card lists and refreshes the gallery and
 * its header. On a refresh both lists are cleared first; when paging, a trailing placeholder item
 * is removed from either list instead. The new page's banner cards are appended, or its image
 * items when it has no banner cards. The first page gets a fresh adapter, while later pages point
 * the existing adapter at the grown list. Finally the activity receives the data and the loading
 * flag is cleared.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListGalleryView;

import java.util.Iterator;

public final class GalleryUpdateTask implements Runnable {
    public GalleryUpdateTask(CListGalleryView cListGalleryView) {
        galleryView = cListGalleryView;
    }

    @Override
    public final void run() {
        boolean hasItems = false;
        // Paging keeps the earlier pages; only a refresh starts from empty lists.
        if (!CListGalleryView.isRefresh(galleryView)) {
            // Drop the trailing placeholder before the next page is appended
            if (CListGalleryView.getCardInfos(galleryView).size() > 0 && (CListGalleryView.getCardInfos(galleryView).get(CListGalleryView.getCardInfos(galleryView).size() - 1) instanceof BannerPlaceholderItem)) {
                CListGalleryView.getCardInfos(galleryView).remove(CListGalleryView.getCardInfos(galleryView).size() - 1);
                // With a page count of 1, the adapter is notified of the removal straight away and
                // given the current list.
                if (CListGalleryView.getPageCount(galleryView) == 1) {
                    BannerAdapter adapter = (BannerAdapter) CListGalleryView.getGallery(galleryView).getAdapter();
                    adapter.items = CListGalleryView.getCardInfos(galleryView);
                    adapter.notifyDataSetChanged();
                }
            }
            if (CListGalleryView.getCardItems(galleryView).size() > 0 && (CListGalleryView.getCardItems(galleryView).get(CListGalleryView.getCardItems(galleryView).size() - 1) instanceof ImagePlaceholderItem)) {
                CListGalleryView.getCardItems(galleryView).remove(CListGalleryView.getCardItems(galleryView).size() - 1);
                if (CListGalleryView.getPageCount(galleryView) == 1) {
                    ImageGalleryAdapter adapter = (ImageGalleryAdapter) CListGalleryView.getGallery(galleryView).getAdapter();
                    adapter.images = CListGalleryView.getCardItems(galleryView);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            CListGalleryView.getCardInfos(galleryView).clear();
            CListGalleryView.getCardItems(galleryView).clear();
        }
        
        // hasItems is computed after the cleanup. A refresh therefore always takes the initHeader
        // path, while appending to existing items updates the header instead.
        if (CListGalleryView.getCardInfos(galleryView).size() > 0 || CListGalleryView.getCardItems(galleryView).size() > 0) {
            hasItems = true;
        }
        
        if (!hasItems) {
            this.galleryView.initHeader(CListGalleryView.getData(this.galleryView).menuItems);
        } else {
            CListGalleryView.updateHeader(this.galleryView, CListGalleryView.getData(this.galleryView).menuItems);
        }
        
        // Banner cards take precedence; image items are read only when the page holds no banner
        // cards.
        if (CListGalleryView.getData(this.galleryView).cardInfos.size() > 0) {
            Iterator it = CListGalleryView.getData(this.galleryView).cardInfos.iterator();

            while (it.hasNext()) {
                CardInfo bannerItem = (CardInfo) it.next();
                CListGalleryView.getCardInfos(this.galleryView).add(bannerItem);
            }
            
            // Page 1 gets a new BannerAdapter that reads the list from the gallery view. Later
            // pages reuse the adapter already set.
            if (CListGalleryView.getPage(this.galleryView) > 1) {
                // A failed cast, for example while the gallery holds an ImageGalleryAdapter, is
                // caught and leaves the adapter unchanged.
                try {
                    BannerAdapter bannerAdapter = (BannerAdapter) CListGalleryView.getGallery(this.galleryView).getAdapter();

                    bannerAdapter.items = CListGalleryView.getCardInfos(this.galleryView);
                    bannerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListGalleryView.getGallery(this.galleryView).setAdapter(new BannerAdapter(this.galleryView, CListGalleryView.getActivity(this.galleryView)));
            }
        } else if (CListGalleryView.getData(this.galleryView).cardItems.size() > 0) {
            Iterator iterator = CListGalleryView.getData(this.galleryView).cardItems.iterator();

            while (iterator.hasNext()) {
            	CardItem imageItem = (CardItem) iterator.next();
                CListGalleryView.getCardItems(this.galleryView).add(imageItem);
            }
            
            if (CListGalleryView.getPage(this.galleryView) > 1) {
                try {
                    ImageGalleryAdapter imageGalleryAdapter = (ImageGalleryAdapter) CListGalleryView.getGallery(this.galleryView).getAdapter();

                    imageGalleryAdapter.images = CListGalleryView.getCardItems(this.galleryView);
                    imageGalleryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListGalleryView.getGallery(this.galleryView).setAdapter(new ImageGalleryAdapter(this.galleryView, CListGalleryView.getActivity(this.galleryView)));
            }
        }
        
        // The activity receives the data whether or not anything was appended.
        CListGalleryView.getActivity(this.galleryView).applyData(CListGalleryView.getData(this.galleryView));
        
        // Cleared last, so GalleryItemSelectedListener can request the next page only after this
        // one is in place.
        CListGalleryView.setLoading(this.galleryView, false);
    }

    private CListGalleryView galleryView;
}
