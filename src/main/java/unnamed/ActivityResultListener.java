package unnamed;

/**
 * Told of the keys pressed on a page, before the page handles them.
 */
public interface ActivityResultListener {
	void onKey(int keyCode);
}
