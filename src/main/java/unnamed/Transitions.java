package unnamed;

/**
 * Screen switches. The default one does nothing but keep its place in the queue of stacked
 * switches, so a switch made while others run still happens after them.
 */
public class Transitions extends Transition {
    public static Transition createDefault() {
        return new Transitions();
    }

    /**
     * Never asks for a repaint, so a queued default switch costs no frames.
     */
    public boolean needsUpdate() {
        return false;
    }

    public void paint(Painter painter) {
    }

    /**
     * The copy carries no screens; they must be set on it again.
     */
    public Transition duplicate() {
        return new Transitions();
    }
}
