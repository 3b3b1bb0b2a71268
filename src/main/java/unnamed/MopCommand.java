package unnamed;

/**
 * 摆摊指令: a text input for a stall command, sent as typed.
 */
public final class MopCommand extends ActionItem {
    private final MainMenuScreen owner;

    MopCommand(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        // Opens a text box of at most 512 characters, constraint 0, starting empty;
        // CommandInputListener receives what is entered.
        ScreenManager.getInstance().showTextInput(new CommandInputListener(owner), 512, 0, "", true, getLabel());
    }
}
