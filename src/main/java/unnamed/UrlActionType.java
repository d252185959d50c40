package unnamed;

/**
 * The kinds of the app's own links.
 */
public enum UrlActionType {
	ACTIONGROUP
}
