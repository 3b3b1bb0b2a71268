package unnamed;

import cn.mitabex.chatbot.BotConfig;

/**
 * 门数据: 开 (0) / 关 (1); on, the login asks for door data.
 */
public final class DoorDataListener implements IndexListener {
    DoorDataListener(ConfigForm form) {
    }

    public final void onSelect(int index) {
        // Any index other than 0, not just 1, turns door data off.
        BotConfig.getInstance().setMapsEnabled(index == 0);
    }
}
