/*
 * Menu action that, when loginState is 1, sends the command "7 3" over the app's connection and
 * otherwise does nothing.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class WhisperAction extends ActionItem {
	private MainMenuScreen owner;
	
	WhisperAction(final MainMenuScreen owner, final String label) {
		super(label);
		this.owner = owner;
	}
	
	public final void onEvent(final MenuEvent event) {
		if (Mitabex.loginState == 1) {
			MainMenuScreen.getApp(this.owner).getConnection().send("7 3");
		}
	}
}
