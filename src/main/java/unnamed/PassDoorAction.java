package unnamed;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

public final class PassDoorAction extends ActionItem {

  final MainMenuScreen owner;

  PassDoorAction(MainMenuScreen o, String navigateChannelText) {
	super(navigateChannelText);
    owner = o;
  }

  /**
   * Shows a notice while Mitabex.doorCodes is null; otherwise loads the channel list after 100
   * ms.
   */
  public final void onEvent(MenuEvent a) {    
    // While doorCodes is null only the notice shows and no list load is scheduled.
    if (Mitabex.doorCodes == null) {
      Mitabex.getInstance()
          .showColored("需要要开启读门数据才能使用此功能", 0xf3fd54);
    }
    else
      Utils.schedule(new DoorListLoader(this), 100);
  }
}
