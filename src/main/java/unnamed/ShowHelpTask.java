/*
 * Marks the menu as open, fills the screen with the help menu items under a title, then refreshes
 * the soft keys so they become back and select.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

/**
 * 帮助任务
 */
public final class ShowHelpTask implements Runnable {

		ShowHelpTask(MainMenuScreen screen) {
		}
		public final void run() {
      
        Mitabex.getInstance().getMenu().onLoggedIn(true);
        Mitabex.getInstance().getScreen().setTitledButtons(new StringBuffer("关于/帮助").toString(), MenuProvider.getInstance()
                .createMenuItems());
        Mitabex.getInstance().getMenu().refreshCommands();
      
		}
	}
