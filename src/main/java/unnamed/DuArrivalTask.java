/*
 * Runnable that makes the owning guild helper go to its task NPC.
 */
package unnamed;

public final class DuArrivalTask implements Runnable {
    private GuildTaskHelper owner;
    DuArrivalTask(GuildTaskHelper helper) {
        this.owner = helper;
    }

    public final void run() {
        owner.goToTaskNpc();
    }
}
