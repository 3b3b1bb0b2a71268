package unnamed;

public final class PasswordListener implements TextListener {

    /** 输入框组件。 */
    private final T9TextField input;

    /** 构造函数。 */
    
    PasswordListener(ConfigForm form, T9TextField field) {
        this.input = field;
    }


    /**
     * Every edit stores the whole trimmed text as the password, whatever range changed.
     */
    public final void onCursorChanged(int offset, int count) {
        cn.mitabex.chatbot.BotConfig.getInstance().setPassword(this.input.getText().trim());
    }
}
