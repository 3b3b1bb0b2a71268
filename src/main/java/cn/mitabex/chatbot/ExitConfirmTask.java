/*
 * Running it marks the owner's menu as logged in and replaces the screen's buttons with a titled
 * prompt. The prompt has a plain ActionItem and an ExitConfirmCommand, which receives this task so
 * it can reach owner. It then refreshes the menu commands.
 */
package cn.mitabex.chatbot;

import unnamed.ActionItem;

public final class ExitConfirmTask implements Runnable {

    final Mitabex owner;

    ExitConfirmTask(Mitabex chatBot) {
        owner = chatBot;
    }

    public final void run() {
        Mitabex.getMenuOf(owner).onLoggedIn(true);
        owner.getScreen().setTitledButtons("\u786e\u5b9a\u9000\u51fa\u5417\uff1f", new ActionItem[]{new ActionItem("\u53d6\u6d88"), new ExitConfirmCommand(this, "\u786e\u5b9a")});
        Mitabex.getMenuOf(owner).refreshCommands();
    }
}
