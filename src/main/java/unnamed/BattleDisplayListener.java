package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class BattleDisplayListener implements IndexListener {
    /**
     * The form is not kept; the listener only writes BotConfig.
     */
    BattleDisplayListener(ConfigForm owner) {
    }

    public final void onSelect(int idx) {
        // Index 1 (显示) switches showBattle on; every other index switches it off.
        BotConfig.getInstance().setShowBattle(idx == 1);
    }
}
