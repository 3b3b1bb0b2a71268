/*
 * Runnable that sends the auto-use manager's built message over the platform connection.
 */
package unnamed;

public final class SendStatusTask implements Runnable {
    private AutoUseManager owner;
    SendStatusTask(AutoUseManager manager) {
        this.owner = manager;
    }

    public final void run() {
        AutoUseManager.getPlatform().getConnection().sendCommand(AutoUseManager.buildMessageOf(this.owner));
    }
}
