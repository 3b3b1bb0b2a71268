package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class ScriptTriggerOne extends ActionItem {

    private MainMenuScreen owner;

    ScriptTriggerOne(MainMenuScreen owner, String s) {
        super(s);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent menuEvent) {
        // It sends only when loginState is 1; otherwise the item does nothing.
        if (Mitabex.loginState == 1) {
            MainMenuScreen.getApp(owner).getConnection().sendCommand("1 24");
        }
    }
}
