package unnamed;

import cn.mitabex.chatbot.Utils;

public final class DelayedItem extends ActionItem {
	private final ScreenHost jump;

	DelayedItem(MainMenuScreen scr, String label, ScreenHost menu) {
		super(label);
		this.jump = menu;
	}

	public final void onEvent(MenuEvent event) {
		// Each activation opens the target after 500 ms, on the shared timer.
		Utils.schedule(new OpenHomepageTask(this, jump), 500L);
	}
}
