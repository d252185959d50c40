package unnamed;

/**
 * What a link of a page asks for.
 */
public final class UrlActionResult {
	/** The web view loads the address itself. */
	public boolean handled;
	public UrlActionType actionType;
	public String actionValue = "";
}
