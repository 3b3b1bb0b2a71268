/*
 * On every cursor change, copies the text field's trimmed text into the shared BotConfig account
 * name.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class AccountNameListener implements TextListener 
{
    final private T9TextField text;

    AccountNameListener(ConfigForm form, T9TextField text) {
        this.text = text;
    }

    public final void onCursorChanged(int type, int index) {
        BotConfig.getInstance().setAccountName(text.getText().trim());
    }
}
