/*
 * Menu action that sends the command "5" over the app's connection, but only while
 * Mitabex.loginState equals 1; otherwise it does nothing.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class SendFiveAction extends ActionItem 
{
    private MainMenuScreen owner;

    SendFiveAction(MainMenuScreen owner, String text) {
        super(text);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        if (Mitabex.loginState == 1) {
            MainMenuScreen.getApp(owner).getConnection().sendCommand("5");
        }
    }
}
