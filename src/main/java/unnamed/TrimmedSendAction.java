package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class TrimmedSendAction implements ActionListener 
{
    final private T9TextField text;

    TrimmedSendAction(ConfigForm form, T9TextField text) {
        this.text = text;
    }

    public final void onCommand(MenuEvent event) {
        // Leading and trailing whitespace is dropped before the account name is saved.
        BotConfig.getInstance().setAccountName(text.getText().trim());
    }
}
