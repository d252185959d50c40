package unnamed;

/**
 * What a page does when its host ends.
 */
public interface DestroyCallback {
	/**
	 * Runs when the page's host ends; each page supplies its own cleanup.
	 */
	void destroy();
}
