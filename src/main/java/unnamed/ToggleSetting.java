package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class ToggleSetting implements IndexListener {
    ToggleSetting(ConfigForm owner) {
    }

    public final void onSelect(int idx) {
        // Index 1 (显示) switches showBattle on; every other index switches it off.
        BotConfig.getInstance().setShowBattle(idx == 1);
    }
}
