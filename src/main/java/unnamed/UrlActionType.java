package unnamed;

/**
 * What a link of the app's own kind in a web page names.
 */
public enum UrlActionType {
	/** "actiongroup:N": the app's action of type N. */
	ACTIONGROUP
}
