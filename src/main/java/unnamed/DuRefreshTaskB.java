package unnamed;

public final class DuRefreshTaskB implements Runnable {
    private GuildTaskHelper owner;
    DuRefreshTaskB(GuildTaskHelper helper) {
        this.owner = helper;
    }

    /**
     * Same call as DuRefreshTaskA, as a separately schedulable Runnable.
     */
    public final void run() {
        owner.goToTaskNpc();
    }
}
