/*
 * Menu action that shows a fixed info message directing the user to the website for the group
 * details.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class QqGroupCommand extends ActionItem {
	QqGroupCommand(MenuProvider screen, String title) {
		super(title);
	}

	public final void onEvent(MenuEvent event) {
		Mitabex.getInstance().showInfo("松涛竹影QQ群：\n网站查看");
	}
}
