package unnamed;

/**
 * How the app takes a link of a web page: blocked links are not the app's and load in the web view;
 * the others name an action of type and value.
 */
public final class UrlActionResult {
	public boolean blocked;
	public UrlActionType type;
	/**
	 * Empty rather than null by default, so readers can compare without a null check; url
	 * likewise.
	 */
	public String value = "";
	/** The link loads a content page again in its view: at url ("content:ID") or at value, a place in it ("nav:ID"). */
	public boolean reload;
	public String url = "";
}
