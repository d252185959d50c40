package unnamed;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

/**
 * Loop that moves the gallery one step every 3 seconds, bouncing between the ends. It returns
 * only when its thread is interrupted, so it must run off the UI thread.
 */
public final class AutoScrollRunnable implements Runnable {
	private WeShopDetailPageView detailView;
	
	public AutoScrollRunnable(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void run() {
		do{
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			
			int position = WeShopDetailPageView.getGallery(this.detailView).getSelectedItemPosition();
			WeShopDetailPageView.setTouched(this.detailView, false);
			// The direction flips when the position read before the scroll is 0 going back, or the
			// last index going forward.
			if (WeShopDetailPageView.isScrollingBack(this.detailView)) {
				WeShopDetailPageView.getGallery(this.detailView).scrollToPrevious();
				if (position <= 0) {
					WeShopDetailPageView.setScrollingBack(this.detailView, !WeShopDetailPageView.isScrollingBack(this.detailView));
				}
				continue;
			} else {
				WeShopDetailPageView.getGallery(this.detailView).scrollToNext();
				if (position < WeShopDetailPageView.getDetail(this.detailView).goods.pics.size() - 1)
					continue;
				WeShopDetailPageView.setScrollingBack(this.detailView, !WeShopDetailPageView.isScrollingBack(this.detailView));
			}
		} while (true);
	}
}
