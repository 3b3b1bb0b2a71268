/*
 * Selection listener that sets the BotConfig notified flag to true for index 1 and false for any
 * other index.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class VerifyRouteListener
    implements IndexListener
{

    VerifyRouteListener(ConfigForm form)
    {
    }

    public final void onSelect(int state)
    {
        BotConfig.getInstance().setNotified(state == 1);
    }
}
