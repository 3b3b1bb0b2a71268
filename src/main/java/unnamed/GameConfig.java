package unnamed;

/**
 * Adds no members of its own to GameListener.
 */
public interface GameConfig extends GameListener {
}
