package unnamed;

/**
 * Something the render loop paints: needsUpdate advances it one frame and tells whether it changed
 * (a stacked transition stays queued while it returns true).
 */
public interface Paintable {
    /**
     * Called once per frame by Screen.tick; true makes the caller repaint it.
     */
    boolean needsUpdate();

    void paint(Painter painter);
}
