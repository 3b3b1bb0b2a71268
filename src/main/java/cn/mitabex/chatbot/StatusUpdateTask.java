/*
 * Writes the configured label to the client's screen log with a fixed numeric style value. Unless
 * the auto-use manager is active, it then sends five newline-separated commands as a single string
 * over the connection.
 */
package cn.mitabex.chatbot;

import unnamed.AutoUseManager;

public final class StatusUpdateTask implements Runnable {
    private Mitabex client;

    StatusUpdateTask(Mitabex client) {
        this.client = client;
    }

    public final void run() {
        Mitabex.getScreenOf(client).addLogLine(BotConfig.getInstance().getLabel(), 15990100);
        if (!AutoUseManager.getInstance().isActive()) {
            Mitabex.getConnectionOf(client).sendCommand("1 22\ncnt\nselspl\nf_skill\ncnt");
        }
    }
}
