package unnamed;

import java.util.TimerTask;

public final class ResetTask extends TimerTask {
    private TaskBase owner;
    ResetTask(TaskBase task) {
        this.owner = task;
    }

    public final void run() {
        // Kicks again only if the disconnect is still pending and the task is running.
        if (TaskBase.isDisconnectPending(this.owner) && this.owner.isRunning()) {
            TaskBase.kickIdleFrom(this.owner);
        }
    }
}
