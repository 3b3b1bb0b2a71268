/*
 * Runnable that, when run, calls digTreasure on the target treasure task.
 */
package unnamed;

public final class DigAgainTask implements Runnable {
    private TreasureDigTask target;

    DigAgainTask(TreasureDigTask target) {
        this.target = target;
    }

    public final void run() {
        target.digTreasure();
    }
}
