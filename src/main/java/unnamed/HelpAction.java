/*
 * Menu action that schedules a ShowHelpTask for the owning main menu to run after a 100 ms delay,
 * instead of within the menu event.
 */
package unnamed;

public final class HelpAction extends ActionItem {
	private MainMenuScreen owner;

	HelpAction(MainMenuScreen owner, String title) {
		super(title);
		this.owner = owner;
	}

	public final void onEvent(MenuEvent event) {
		cn.mitabex.chatbot.Utils.schedule(new ShowHelpTask(this.owner), 100L);
	}
}
