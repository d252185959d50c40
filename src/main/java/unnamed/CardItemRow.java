package unnamed;

/**
 * Marks the trailing row of a full view's cards, which the next page replaces.
 */
public interface CardItemRow {
}
