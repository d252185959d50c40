package unnamed;

/**
 * Marks the trailing placeholder of a gallery's images, which the next page replaces.
 */
public interface ImagePlaceholderItem {
}
