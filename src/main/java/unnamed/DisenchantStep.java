package unnamed;

/**
 * The next round of DisenchantTask: after the move, after a decompose, after declining an
 * overwrite and after an enchant it talks to the smith again.
 */
public final class DisenchantStep implements Runnable {
    private final DisenchantTask owner;

    DisenchantStep(DisenchantTask owner) {
        this.owner = owner;
    }

    public final void run() {
        // Holds no state of its own, so each run just calls talkToSmith.
        owner.talkToSmith();
    }
}
