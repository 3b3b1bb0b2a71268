/*
 * Menu item that sets the global autoCoin flag and, only when loginState is 1, sends "1 4" through
 * the app's connection.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class TeamButton extends ActionItem {
    private MainMenuScreen owner;

    TeamButton(MainMenuScreen owner, String title) {
        super(title);
        this.owner = owner;
    }

    public void onEvent(MenuEvent evt) {
        Mitabex.autoCoin = true;
        if (Mitabex.loginState == 1) {
            MainMenuScreen.getApp(owner).getConnection().sendCommand("1 4");
        }
    }
}
