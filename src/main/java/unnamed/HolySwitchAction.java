/*
 * Menu item that flips a flag on each activation and shows the new state as an info message.
 */
package unnamed;

/**
 * 开关圣频: switches the showing of the 圣旨 channel on and off.
 */
public final class HolySwitchAction extends ActionItem {
    /**
     * Static, so every instance and every isShown caller see one value; it starts true.
     */
    private static boolean shown = true;
    private final MainMenuScreen owner;

    HolySwitchAction(MainMenuScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    static boolean isShown() {
        return shown;
    }

    public final void onEvent(MenuEvent event) {
        shown = !shown;
        MainMenuScreen.getApp(owner).showInfo(shown ? "\u5723\u65e8\u9891\u9053\u5df2\u5f00\u542f" : "\u5723\u65e8\u9891\u9053\u5df2\u5173\u95ed");
    }
}
