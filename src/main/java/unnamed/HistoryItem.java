package unnamed;

/**
 * A page in a web view's own history.
 */
public final class HistoryItem {
	public final String url;
	public final boolean fromData, original;

	/**
	 * A plain value; its fields are fixed once it is built.
	 */
	public HistoryItem(String url, boolean fromData, boolean original) {
		this.url = url;
		this.fromData = fromData;
		this.original = original;
	}
}
