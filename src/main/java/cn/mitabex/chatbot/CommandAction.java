/*
 * Menu item that acts on a stored command name when selected. The commands "r" and "l" go straight
 * to the singleton's connection from the event; any other command goes into a CommandSendTask on
 * the shared timer, which shows an item menu from the name and the stored args.
 */
package cn.mitabex.chatbot;

import unnamed.ActionItem;
import unnamed.MenuEvent;

public final class CommandAction extends ActionItem {
    private final String commandName;
    private final String[] args;

    CommandAction(Mitabex mitabex, String label, String commandName, String[] args) {
        super(label);
        this.commandName = commandName;
        this.args = args;
    }

    public final void onEvent(MenuEvent event) {
        if ("r".equals(commandName) || "l".equals(commandName)) {
            Mitabex.getInstance().getConnection().sendCommand(commandName);
        } else {
            // The 300 ms delay moves the follow-up menu off the event call onto the Utils timer
            // thread, so Utils.schedule needs a live timer here.
            Utils.schedule(new CommandSendTask(this, commandName, args), 300L);
        }
    }
}
