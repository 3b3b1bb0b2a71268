package unnamed;

public final class DuRefreshTaskA implements Runnable {
    private GuildTaskHelper owner;
    DuRefreshTaskA(GuildTaskHelper helper) {
        this.owner = helper;
    }

    /**
     * Runnable wrapper that calls goToTaskNpc on the helper when run.
     */
    public final void run() {
        owner.goToTaskNpc();
    }
}
