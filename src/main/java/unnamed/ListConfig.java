package unnamed;

/**
 * The state that a list page shares with its adapter.
 */
public final class ListConfig {
}
