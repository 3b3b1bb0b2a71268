package unnamed;

public final class ActionButton extends ActionItem {

    private MainMenuScreen owner;

    /** 构造函数。 */
    ActionButton(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    
    /**
     * Resets whatever MainMenuScreen.getOwner returns for this screen. The event itself is not
     * read.
     */
    public final void onEvent(MenuEvent event) {
        MainMenuScreen.getOwner(this.owner).resetState();
    }
}
