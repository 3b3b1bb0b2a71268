/*
 * Marks the shared menu as logged in, then shows the report from PlayerStats.buildReport on the
 * shared screen under the title 统计信息, and finally refreshes the menu's commands.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class StatisticsTask implements Runnable {
   StatisticsTask(MainMenuScreen screen) {
   }

   public final void run() {
      Mitabex.getInstance().getMenu().onLoggedIn(true);
      Mitabex.getInstance().getScreen().setTitledButtons("统计信息", PlayerStats.buildReport());
      Mitabex.getInstance().getMenu().refreshCommands();
   }
}
