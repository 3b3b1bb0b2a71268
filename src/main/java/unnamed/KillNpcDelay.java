package unnamed;

/**
 * Sends the delayed "kill npc" once 5 s have passed since the battle started.
 */
public final class KillNpcDelay implements Runnable {
    private QingcangQuest owner;

    KillNpcDelay(QingcangQuest owner) {
        this.owner = owner;
    }

    public final void run() {
        // The connection is looked up when run executes, not when the delay was created.
        this.owner.client2.getConnection().sendCommand("kill npc");
    }
}
