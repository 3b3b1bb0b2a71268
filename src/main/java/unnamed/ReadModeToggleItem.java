package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class ReadModeToggleItem extends ActionItem {

  private MainMenuScreen owner;

  ReadModeToggleItem(MainMenuScreen o, String pick) {
	  super(pick);
    owner = o;
  }

  /**
   * autoCoin is always set; the command is sent only when loginState is 1.
   */
  public final void onEvent(MenuEvent a) {
    Mitabex.autoCoin = true;
    if (Mitabex.loginState == 1)
      MainMenuScreen.getApp(owner).getConnection().send("9 2");
  }
}
