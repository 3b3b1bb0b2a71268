/*
 * Menu action that always sets Mitabex.autoCoin, then sends "1 11" on the app connection only when
 * loginState is 1.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class ChangeEquipAction extends ActionItem
{

    private MainMenuScreen client;

    ChangeEquipAction(MainMenuScreen client, String s)
    {
        super(s);
        this.client = client;
    }

    public final void onEvent(MenuEvent menuevent)
    {
        Mitabex.autoCoin = true;
        if(Mitabex.loginState == 1)
            MainMenuScreen.getApp(client).getConnection().send("1 11");
    }
}
