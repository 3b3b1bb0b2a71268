/*
 * Stores the chosen server in the bot config as the choice's zero-based index plus one, so the
 * first entry sets level 1.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

/**
 * 服务器: entry i is server i + 1.
 */
public final class ServerSelectListener implements ActionListener {
    private final Choice choice;

    ServerSelectListener(ConfigForm form, Choice choice) {
        this.choice = choice;
    }

    public final void onEvent(MenuEvent event) {
        BotConfig.getInstance().setLevel(choice.getSelectedIndex() + 1);
    }
}
