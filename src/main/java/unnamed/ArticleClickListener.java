package unnamed;

/**
 * Opens the action of a touched article.
 */
final class ArticleClickListener extends ModuleItemClickListener {
	/**
	 * The adapter is not kept; only the item decides what a touch opens.
	 */
	ArticleClickListener(ArticleListAdapter adapter, FeedItem2 item) {
		super(item);
	}
}
