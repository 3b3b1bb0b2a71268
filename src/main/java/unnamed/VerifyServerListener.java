/*
 * Selection listener that sets the BotConfig autoFight flag to true for index 1 and false for any
 * other index.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class VerifyServerListener
    implements IndexListener
{

    VerifyServerListener(ConfigForm form)
    {
    }

    public final void onSelect(int state)
    {
        BotConfig.getInstance().setAutoFight(state == 1);
    }
}
