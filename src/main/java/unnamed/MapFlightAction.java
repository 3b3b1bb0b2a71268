/*
 * Menu action that sets Mitabex.autoCoin on every event and sends "9 2" over the owner's app
 * connection only when loginState is 1.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class MapFlightAction extends ActionItem {

  private MainMenuScreen owner;

  MapFlightAction(MainMenuScreen o, String pick) {
	  super(pick);
    owner = o;
  }

  public final void onEvent(MenuEvent a) {
    Mitabex.autoCoin = true;
    if (Mitabex.loginState == 1)
      MainMenuScreen.getApp(owner).getConnection().send("9 2");
  }
}
