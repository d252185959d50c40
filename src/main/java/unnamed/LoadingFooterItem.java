package unnamed;

/**
 * The last entry of a list that has more pages: touched, it loads the next one.
 */
public final class LoadingFooterItem {
	public final String text;

	public LoadingFooterItem(String text) {
		// The footer's label, kept as given.
		this.text = text;
	}
}
