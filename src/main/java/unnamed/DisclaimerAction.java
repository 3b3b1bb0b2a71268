/*
 * Menu item that, when triggered, shows a fixed disclaimer notice through Mitabex's info display;
 * the provider argument is not kept.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class DisclaimerAction extends ActionItem {
    DisclaimerAction(MenuProvider provider, String title) {
        super(title);
    }

    public final void onEvent(MenuEvent event) {
        Mitabex.getInstance().showInfo("示例站点http://site.example上的所有软件和资料均为软件作者提供和网友推荐发布而来,仅供学习和研究使用,不得用于任何商业用途。如有侵犯你版权的,请联系QQ123456789,本站将立即改 。");
    }
}
