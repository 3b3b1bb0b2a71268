/*
 * Runnable that makes the owning boss-brush task report a hit.
 */
package unnamed;

public final class FqRefreshTask implements Runnable {
    private BossBrushTask owner;
    FqRefreshTask(BossBrushTask task) {
        this.owner = task;
    }

    public final void run() {
        this.owner.reportHit();
    }
}
