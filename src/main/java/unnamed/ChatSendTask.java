/*
 * Runnable whose run sends the command "5" through the owner's client2 connection.
 */
package unnamed;

public final class ChatSendTask implements Runnable {
    private StarChallengeTask owner;

    ChatSendTask(StarChallengeTask owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.client2.getConnection().send("5");
    }
}
