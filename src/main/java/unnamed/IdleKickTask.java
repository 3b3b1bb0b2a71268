/*
 * Timer task set by checkIdle. It kicks its owner only while the owner is running, then clears the
 * owner's timeout-pending flag.
 */
package unnamed;

import java.util.TimerTask;

public final class IdleKickTask extends TimerTask {
    private TaskBase owner;
    IdleKickTask(TaskBase owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!owner.paused && !owner.stopped) {
            TaskBase.kickIdleFrom(owner);
        }
        TaskBase.setTimeoutPending(owner, false);
    }
}
