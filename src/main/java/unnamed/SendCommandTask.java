/*
 * Runnable that sends the single command "5" over the owner's client connection when run.
 */
package unnamed;

public final class SendCommandTask implements Runnable {
    private MapWalkBot owner;

    SendCommandTask(MapWalkBot owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.client2.getConnection().send("5");
    }
}
