/*
 * Menu action that sends the fixed command "1 24" over the owning screen's connection only while
 * Mitabex.loginState is 1, and otherwise does nothing.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class PetCommandAction extends ActionItem {

    private MainMenuScreen owner;

    PetCommandAction(MainMenuScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent menuEvent) {
        if (Mitabex.loginState == 1) {
            MainMenuScreen.getApp(owner).getConnection().sendCommand("1 24");
        }
    }
}
