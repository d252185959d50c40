package unnamed;

/**
 * Told where a list stands after each scroll: its first visible row, how many rows show, and how
 * many it has.
 */
public interface ScrollListener {
	/**
	 * When firstVisible + visibleCount >= totalCount, the last row is showing.
	 */
	void onScroll(int firstVisible, int visibleCount, int totalCount);
}
