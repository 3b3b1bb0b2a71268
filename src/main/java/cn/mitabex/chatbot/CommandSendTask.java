package cn.mitabex.chatbot;

public final class CommandSendTask implements Runnable {
    private final String text;
    private final String[] args;

    CommandSendTask(CommandAction action, String text, String[] args) {
        this.text = text;
        this.args = args;
    }

    public final void run() {
        // Runs on the timer thread and always uses the singleton Mitabex instance.
        Mitabex.showItemMenuOf(Mitabex.getInstance(), null, text, args);
    }
}
