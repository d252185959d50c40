package unnamed;

/**
 * Told when the page that set it comes to the front again.
 */
public interface ActionCallback {
	void onAction();
}
