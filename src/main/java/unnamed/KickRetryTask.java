/*
 * Runs 11 s after a kick and kicks again if the owner is still running and its disconnect flag is
 * still set.
 */
package unnamed;

import java.util.TimerTask;

public final class KickRetryTask extends TimerTask {
    private TaskBase owner;
    KickRetryTask(TaskBase task) {
        this.owner = task;
    }

    public final void run() {
        if (TaskBase.isDisconnectPending(this.owner) && this.owner.isRunning()) {
            TaskBase.kickIdleFrom(this.owner);
        }
    }
}
