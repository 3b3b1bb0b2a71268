package unnamed;

/**
 * Shows the NPC option items as a menu.
 */
public final class ShowMenuTask implements Runnable {
    private final ScreenHost menu;
    private final ActionItem[] items;

    ShowMenuTask(NpcDialogItem owner, ScreenHost menu, ActionItem[] items) {
        this.menu = menu;
        this.items = items;
    }

    public final void run() {
        // A null title opens the list with no heading row.
        menu.setTitledButtons(null, items);
    }
}
