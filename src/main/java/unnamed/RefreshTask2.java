package unnamed;

/**
 * Runs the target's treasure dig when scheduled.
 */
public final class RefreshTask2 implements Runnable {
    private TreasureDigTask target;

    RefreshTask2(TreasureDigTask target) {
        this.target = target;
    }

    public final void run() {
        target.digTreasure();
    }
}
