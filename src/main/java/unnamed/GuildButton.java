/*
 * Menu item that sends a fixed guild command string through the owning main menu screen.
 */
package unnamed;

public final class GuildButton extends ActionItem {
    private MainMenuScreen owner;

    GuildButton(MainMenuScreen owner, String title) {
        super(title);
        this.owner = owner;
    }

    public void onEvent(MenuEvent evt) {
        MainMenuScreen.sendMessage(owner, "\u001cguild");
    }
}
