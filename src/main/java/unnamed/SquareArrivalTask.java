package unnamed;

/**
 * Wraps the owner's square step as a Runnable so it can be run later.
 */
public final class SquareArrivalTask implements Runnable {
    private TeachTaskHandler owner;

    SquareArrivalTask(TeachTaskHandler owner) {
        this.owner = owner;
    }

    /**
     * Runs the square step once the arrival line has settled.
     */
    public final void run() {
        this.owner.onSquareReached();
    }
}
