package unnamed;

/**
 * Opens the action of a touched tile.
 */
final class ModuleClickListener extends ModuleItemClickListener {
	/**
	 * The adapter is not kept; only the item decides what opens.
	 */
	ModuleClickListener(ModuleAdapter adapter, FeedItem2 item) {
		super(item);
	}
}
