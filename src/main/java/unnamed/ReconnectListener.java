/*
 * Turns the 重连 choice into the auto-reconnect setting: index 1 switches it on, any other index
 * off.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

/**
 * 重连: 关 (0) / 开 (1).
 */
public final class ReconnectListener implements IndexListener {
    ReconnectListener(ConfigForm form) {
    }

    public final void onSelect(int index) {
        BotConfig.getInstance().setAutoReconnect(index == 1);
    }
}
