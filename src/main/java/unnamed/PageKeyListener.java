package unnamed;

/**
 * Told of the keys pressed on a page, before the page handles them.
 */
public interface PageKeyListener {
	/**
	 * Called with the key's code before the page's own handling of it.
	 */
	void onKey(int keyCode);
}
