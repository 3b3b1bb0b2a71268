/*
 * Menu item built from one line of server data; when selected it either sends a command or builds
 * a follow-up option menu. In command mode it updates the shared Mitabex.autoCoin flag, then sends
 * a string built from command and argument over the client's connection, or opens a text input for
 * one special command. In the other mode it turns flag letters in rawText into labelled options
 * and appends ';'-separated extras. MessageSendTask then shows these, together with command,
 * through showItemMenuOf 300 ms later.
 */
package cn.mitabex.chatbot;

import java.util.Vector;

import unnamed.ActionItem;
import unnamed.MenuEvent;
import unnamed.ScreenManager;

public final class MessageAction extends ActionItem {
    final Mitabex client;
    private final boolean isPlain;
    /**
     * Index just before the flag letters in rawText, so 0 means the flags start at index 1 and -1
     * means they start at 0.
     */
    private final int flagSep;
    private final String rawText;
    /**
     * Index of the separator that ends the flags and starts the extras; -1 means there is no
     * separator.
     */
    private final int splitIndex;
    private final String sender;
    private final String command;
    private final String argument;

    MessageAction(Mitabex client, String label, boolean isPlain, int flagSep, String rawText, int splitIndex, String sender, String command, String argument) {
        super(label);
        this.client = client;
        this.isPlain = isPlain;
        this.flagSep = flagSep;
        this.rawText = rawText;
        this.splitIndex = splitIndex;
        this.sender = sender;
        this.command = command;
        this.argument = argument;
    }

    public final void onEvent(MenuEvent event) {
        // A non-plain item with flagSep -1 carries a command to send. Otherwise flagSep and
        // splitIndex mark where the flag letters sit inside rawText.
        if (!isPlain && flagSep == -1) {
            // This is reassigned on every command-mode click. It is true only when sender contains
            // the marker text and the command is r or l, so any other command clears it.
            Mitabex.autoCoin = sender != null && sender.indexOf("个银币") != -1
                    && ("r".equals(command) || "l".equals(command));
            // This command sends nothing; it opens a text input whose result is handled by
            // ActionCallback.
            if ("\u001cfanwg".equals(command)) {
                ScreenManager.getInstance().showTextInput(new ActionCallback(this), 512, 0, "", true, "请输入命令");
            } else if (("fmes b".equals(command) || "finfo b".equals(command) || "album b".equals(command)
                    || "avatar".equals(command) || "del b".equals(command)) && Mitabex.getConnectionOf(client) != null) {
                // These five commands are wrapped in a wmlist request: argument 42 with command
                // "fmes b" sends "wmlist 42 fmes b". Every send branch needs a connection, and
                // with none the click sends nothing.
                Mitabex.getConnectionOf(client).sendCommand(new StringBuffer("wmlist ").append(argument).append(" ").append(command).toString());
            } else if ("0 ".equals(argument) && Mitabex.getConnectionOf(client) != null) {
                Mitabex.getConnectionOf(client).sendCommand(new StringBuffer(String.valueOf(argument)).append(command).toString());
            } else if (Mitabex.getConnectionOf(client) != null) {
                Mitabex.getConnectionOf(client).sendCommand(
                        argument == null ? new StringBuffer(String.valueOf(command)).toString()
                                : new StringBuffer(String.valueOf(argument)).append(" ").append(command).toString());
            }
        } else {
            // Flags lie between flagSep and splitIndex, and ';'-separated extras follow
            // splitIndex. Example: "7hc|buy;sell" with flagSep 0 and splitIndex 3 gives flags "hc"
            // and extras buy, sell. With splitIndex -1, rest is the whole text.
            String rest = rawText.substring(splitIndex + 1);
            // When nothing follows the separator, split still yields one empty string, and it
            // becomes an empty trailing option.
            String[] parts = Utils.split(rest, ";");
            // With splitIndex -1 the flags run to the end of rawText, so the same text is read
            // both as flags and as extras.
            String flags = rawText.substring(flagSep + 1, splitIndex < 0 ? rawText.length() : splitIndex);
            Vector options = new Vector();
            // Options follow the order of the letters. Unknown letters are ignored, repeated
            // letters give repeated options, and all flag options come before the extras.
            for (int i = 0; i < flags.length(); i++) {
                switch (flags.charAt(i)) {
                    case 'h':
                        options.addElement("[h]击杀");
                        break;
                    case 'c':
                        options.addElement("[c]给东西");
                        break;
                    case 'i':
                        options.addElement("[i]询问");
                        break;
                    case 'a':
                        options.addElement("[a\n?]查看");
                        break;
                    case 'b':
                        options.addElement("[b]交谈");
                        break;
                    case 'e':
                        options.addElement("[e]切磋");
                        break;
                    case 'd':
                        options.addElement("[d]组队");
                        break;
                    case 'n':
                        options.addElement("[n]吃");
                        break;
                    case 'k':
                        options.addElement("[k]卖");
                        break;
                    case 'l':
                        options.addElement("[l]给人");
                        break;
                    case 'j':
                        options.addElement("[j]买");
                        break;
                    case 'm':
                        options.addElement("[m]丢弃");
                        break;
                }
            }
            for (int i = 0; i < parts.length; i++) {
                options.addElement(parts[i]);
            }
            String[] options2 = new String[options.size()];
            options.copyInto(options2);
            // The options menu is shown 300 ms later from the shared timer thread, not inside this
            // event call.
            Utils.schedule(new MessageSendTask(this, command, options2), 300L);
        }
    }
}
