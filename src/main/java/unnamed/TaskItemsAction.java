/*
 * Menu action that sets the global autoCoin flag on every event, then sends "1 23" through the app
 * connection only when loginState is 1.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class TaskItemsAction extends ActionItem {
    private MainMenuScreen panel;

    TaskItemsAction(MainMenuScreen panel, String label) {
        super(label);
        this.panel = panel;
    }

    public final void onEvent(MenuEvent event) {
        Mitabex.autoCoin = true;
        if (Mitabex.loginState == 1) {
            MainMenuScreen.getApp(panel).getConnection().sendCommand("1 23");
            return;
        }
    }
}
