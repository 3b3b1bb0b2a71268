/*
 * Timer task that kicks its owner for idleness only while the owner is neither paused nor stopped,
 * then clears the owner's timeout-pending flag.
 */
package unnamed;

import java.util.TimerTask;

public final class AirIdleKickTask extends TimerTask {
    private TaskBase owner;

    AirIdleKickTask(TaskBase owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!this.owner.paused && !this.owner.stopped) {
            TaskBase.kickIdleFrom(this.owner);
        }
        TaskBase.setTimeoutPending(this.owner, false);
    }
}
