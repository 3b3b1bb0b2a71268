/*
 * Menu action that always sets Mitabex.autoCoin, then sends "im s" on the app connection only when
 * loginState is 1.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class ImChatItem extends ActionItem
{

    private MainMenuScreen client;

    ImChatItem(MainMenuScreen client, String s)
    {
        super(s);
        this.client = client;
    }

    public final void onEvent(MenuEvent menuevent)
    {
        Mitabex.autoCoin = true;
        if(Mitabex.loginState == 1)
            MainMenuScreen.getApp(client).getConnection().send("im s");
    }
}
