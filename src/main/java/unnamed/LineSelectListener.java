/*
 * Stores the chosen line in the bot configuration as a one-based map id.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class LineSelectListener implements ActionListener {
	private final Choice c;

	LineSelectListener(ConfigForm form, Choice choice) {
		this.c = choice;
	}

	public final void onEvent(MenuEvent event) {
		int selectedIndex = c.getSelectedIndex();
		// A zero-based index becomes a one-based id: index 0 gives map id 1.
		BotConfig.getInstance().setMapId(selectedIndex + 1);
	}
}
