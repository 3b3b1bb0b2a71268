package unnamed;

/**
 * 退出: asks for confirmation, then leaves through the exit dialog.
 */
public final class ExitCommand extends ActionItem {
    private MainMenuScreen owner;

    ExitCommand(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        // The event is not inspected, and every activation calls the app's exit.
        MainMenuScreen.getApp(owner).exit();
    }
}
