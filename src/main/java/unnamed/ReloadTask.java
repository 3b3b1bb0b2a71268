/*
 * Runnable whose run simply calls digTreasure on the target treasure task.
 */
package unnamed;

public final class ReloadTask implements Runnable {
    private TreasureDigTask target;

    ReloadTask(TreasureDigTask target) {
        this.target = target;
    }

    public final void run() {
        target.digTreasure();
    }
}
