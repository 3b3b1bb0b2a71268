/*
 * Sets the bot mode from the selected index: index 1 gives mode 2, and any other index gives mode
 * 1.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class ModeSelector implements IndexListener {
    ModeSelector(ConfigForm owner) {
    }

    public final void onSelect(int idx) {
        if (idx == 1) {
            BotConfig.getInstance().setMode(2);
        } else {
            BotConfig.getInstance().setMode(1);
        }
    }
}
