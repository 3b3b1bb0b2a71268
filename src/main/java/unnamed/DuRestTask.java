package unnamed;

public final class DuRestTask implements Runnable {
    private GuildTaskHelper owner;
    /**
     * Holds the helper until run, and it is never reassigned in this class.
     */
    DuRestTask(GuildTaskHelper helper) {
        this.owner = helper;
    }

    /**
     * Same call as DuArrivalTask, as a separately schedulable Runnable.
     */
    public final void run() {
        owner.goToTaskNpc();
    }
}
