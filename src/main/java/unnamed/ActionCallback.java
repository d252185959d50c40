package unnamed;

/**
 * What a page does when its host shows it again.
 */
public interface ActionCallback {
	/**
	 * Called when the host shows the page again; takes no arguments and returns nothing.
	 */
	void onAction();
}
