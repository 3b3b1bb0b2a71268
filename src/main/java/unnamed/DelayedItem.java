package unnamed;

import java.util.Timer;

public final class DelayedItem extends ActionItem {
	private final ScreenHost jump;

	DelayedItem(MainMenuScreen scr, String label, ScreenHost menu) {
		super(label);
		this.jump = menu;
	}

	public final void onEvent(MenuEvent event) {
		// Each activation creates its own Timer and opens the target after 500 ms.
		Timer t = new Timer();
		t.schedule(new OpenHomepageTask(this, jump), 500L);
	}
}
