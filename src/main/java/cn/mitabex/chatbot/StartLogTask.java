/*
 * Sends the command "yuandiguaji start" over the owner's connection when run. This requires that
 * connection to exist.
 */
package cn.mitabex.chatbot;

public final class StartLogTask implements Runnable {

    private Mitabex owner;

    StartLogTask(Mitabex midlet) {
        owner = midlet;
    }

    public final void run() {
        Mitabex.getConnectionOf(owner).sendCommand("yuandiguaji start");
    }
}
