/*
 * Shows a fixed info message through the Mitabex singleton each time the menu item fires.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class AboutAction extends ActionItem {
  AboutAction(MenuProvider menu, String label) {
    super(label);
  }

  public final void onEvent(MenuEvent event) {
    Mitabex.getInstance().showInfo(
        "晨风,与你共享!{[R]}\n我们一直在努力！{:-)}");
  }
}
