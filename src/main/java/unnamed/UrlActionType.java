package unnamed;

/**
 * What a link of the app's own kind in a web page names.
 */
public enum UrlActionType {
	/** "actiongroup:N": the app's action of type N. */
	ACTIONGROUP,
	/** "action:N": the N-th action of the page that holds the link. */
	ACTION
}
