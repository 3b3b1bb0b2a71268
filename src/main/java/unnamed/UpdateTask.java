/*
 * Runnable that, when run, calls goToTaskNpc on the guild task helper.
 */
package unnamed;

public final class UpdateTask implements Runnable {
    private GuildTaskHelper owner;

    UpdateTask(GuildTaskHelper helper) {
        this.owner = helper;
    }

    public final void run() {
        owner.goToTaskNpc();
    }
}
