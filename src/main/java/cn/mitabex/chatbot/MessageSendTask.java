/*
 * Timer-side half of MessageAction. It passes the stored text and options to showItemMenuOf for
 * the owner's client.
 */
package cn.mitabex.chatbot;

public final class MessageSendTask implements Runnable {
    private MessageAction owner;
    private final String text;
    private final String[] args;

    MessageSendTask(MessageAction owner, String text, String[] args) {
        this.owner = owner;
        this.text = text;
        this.args = args;
    }

    public final void run() {
        Mitabex.showItemMenuOf(owner.client, null, text, args);
    }
}
