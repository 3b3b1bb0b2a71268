package unnamed;

/**
 * Adds no members of its own to ServerListener.
 */
public interface GameConfig extends ServerListener {
}
