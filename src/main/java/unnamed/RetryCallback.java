package unnamed;

/**
 * Asked to load a page again.
 */
public interface RetryCallback {
	/**
	 * Takes no arguments: the callee knows which page to load again.
	 */
	void onReload();
}
