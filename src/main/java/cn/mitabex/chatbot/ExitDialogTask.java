/*
 * Puts up a titled prompt on the client's screen with two buttons, OpenUrlAction and QuitCommand.
 * First it calls onLoggedIn(true) on the client's menu, and afterwards it refreshes that menu's
 * commands.
 */
package cn.mitabex.chatbot;

import unnamed.ActionItem;

public final class ExitDialogTask implements Runnable {
    /**
     * Package-visible because OpenUrlAction reaches the midlet through this task.
     */
    final Mitabex midlet;

    ExitDialogTask(Mitabex midlet) {
        this.midlet = midlet;
    }

    public final void run() {
        Mitabex.getMenuOf(midlet).onLoggedIn(true);
        midlet.getScreen().setTitledButtons(Mitabex.getPromptOf(midlet), new ActionItem[]{
                new OpenUrlAction(this, "\u786e\u5b9a"),
                new QuitCommand(this, "\u53d6\u6d88")
        });
        Mitabex.getMenuOf(midlet).refreshCommands();
    }
}
