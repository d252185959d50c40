package unnamed;

import android.widget.AbsListView;

/**
 * A paged list's state: whether its last page is shown, and its scrolling, which it passes on to
 * the list's ScrollListener.
 */
public final class ListConfig implements AbsListView.OnScrollListener {
	public boolean isLastPage;
	private ScrollListener listener;

	public ListConfig() {
	}

	public ListConfig(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listener != null) {
			listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
