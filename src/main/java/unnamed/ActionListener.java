package unnamed;

/**
 * Told when the header's back button closes the page.
 */
public interface ActionListener {
	/**
	 * Called once the back button has closed the page.
	 */
	void onClose();
}
