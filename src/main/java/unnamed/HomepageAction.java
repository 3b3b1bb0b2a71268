package unnamed;

import cn.mitabex.chatbot.Utils;

public final class HomepageAction extends ActionItem {
	private final ScreenHost jump;

	/**
	 * The screen argument is not kept, and only the target host is.
	 */
	HomepageAction(MainMenuScreen scr, String label, ScreenHost menu) {
		super(label);
		this.jump = menu;
	}

	public final void onEvent(MenuEvent event) {
		// Each activation opens the target after 500 ms, on the shared timer.
		Utils.schedule(new OpenHomepageTask(this, jump), 500L);
	}
}
