/*
 * Menu action that opens a text input screen, passing 512, an empty initial text and a command
 * prompt title. The entered result goes to a CommandInputListener for the owning main menu.
 */
package unnamed;

public final class CommandInputCommand extends ActionItem {
	private MainMenuScreen owner;

	CommandInputCommand(MainMenuScreen owner, String title) {
		super(title);
		this.owner = owner;
	}

	public final void onEvent(MenuEvent event) {
		ScreenManager.getInstance().showTextInput(new CommandInputListener(owner), 512, 0, "", true, "请输入命令");
	}
}
