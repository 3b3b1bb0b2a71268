package unnamed;

import cn.mitabex.chatbot.BotConfig;

/**
 * 角色: entry i is role slot i + 1.
 */
public final class RoleSelectListener implements IndexListener {
    RoleSelectListener(ConfigForm form) {
    }

    public final void onSelect(int index) {
        // The stored number is one-based, so index 2 stores 3.
        BotConfig.getInstance().setChapter(index + 1);
    }
}
