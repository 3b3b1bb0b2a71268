package unnamed;

/**
 * Adds no members of its own to Pageable.
 */
public interface GameConfig extends Pageable {
}
