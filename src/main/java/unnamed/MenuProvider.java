/*
 * Builds the fixed list of menu items shown by the app. A single instance is created at class load
 * by cinitclone and returned by getInstance; clears drops it, leaving getInstance null until
 * cinitclone runs again.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

import java.util.Vector;

public final class MenuProvider {

  private static MenuProvider instance;

  static {
      Static.regClass(31);
      cinitclone();
  }

  public static void cinitclone() {
    instance = new MenuProvider();
  }

  public static MenuProvider getInstance() {
    return instance;
  }

  /**
   * Returns seven items in display order; the first is a plain label with the MIDlet-Version app
   * property appended, and each later item receives this provider.
   */
  public final ActionItem[] createMenuItems() {
    Vector items = new Vector();

    items.addElement(new ActionItem(new StringBuffer("大宋伴侣V").append(
        Mitabex.getInstance().getAppProperty("MIDlet-Version")).toString()));
    items.addElement(new WebsiteButton(this, "山水书斋"));
    items.addElement(new LoginHelpAction(this, "登陆设置"));
    items.addElement(new HotkeyHelpCommand(this, "使用帮助"));
    items.addElement(new QqGroupCommand(this, "QQ群"));
    items.addElement(new DisclaimerAction(this, "免责"));
    items.addElement(new AboutAction(this, "关于"));
    ActionItem[] built = new ActionItem[items.size()];
    items.copyInto(built);
    return built;
  }

public static void clears() {
    instance = null;
}
}
