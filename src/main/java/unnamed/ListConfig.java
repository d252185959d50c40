package unnamed;

import android.widget.AbsListView;

/**
 * A paged list's state: the parameters of its requests, whether its last page is shown, and its
 * scrolling, which it passes on to the list's ScrollListener.
 */
public final class ListConfig implements AbsListView.OnScrollListener {
	/**
	 * Starts empty, not null.
	 */
	public String requestParams = "";
	public boolean isLastPage;
	/** Told of the list's scrolling, when set. */
	public ScrollListener listener;
	/**
	 * The last state given by onScrollStateChanged; it is 0 (idle) until the first change.
	 */
	private int scrollState;

	public ListConfig() {
	}

	public ListConfig(ScrollListener listener) {
		this.listener = listener;
	}

	public int getScrollState() {
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Without a listener scrolling is ignored, but the scroll state is still tracked.
		if (listener != null) {
			listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
