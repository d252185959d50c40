package unnamed;

/**
 * Marks the trailing row of a full view's entries, which the next page replaces.
 */
public interface CardInfoRow {
}
