package unnamed;

/**
 * Marks the trailing placeholder of a gallery's banner cards, which the next page replaces.
 */
public interface BannerPlaceholderItem {
}
