package unnamed;

/**
 * 选择: runs the highlighted entry of the open menu.
 */
public final class SelectCommand extends ActionItem {
    private MainMenuScreen owner;

    SelectCommand(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void onEvent(MenuEvent event) {
        // select is called on what getOwner gives for the owner screen.
        MainMenuScreen.getOwner(owner).select();
    }
}
