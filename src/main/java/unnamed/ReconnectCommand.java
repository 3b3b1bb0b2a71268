/*
 * Menu action that asks the app obtained through MainMenuScreen.getApp for the owning menu to
 * reconnect.
 */
package unnamed;

public final class ReconnectCommand extends ActionItem {
	private MainMenuScreen owner;

	ReconnectCommand(MainMenuScreen owner, String title) {
		super(title);
		this.owner = owner;
	}

	public final void onEvent(MenuEvent event) {
		MainMenuScreen.getApp(owner).reconnect();
	}
}
