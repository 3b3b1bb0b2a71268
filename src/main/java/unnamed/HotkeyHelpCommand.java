/*
 * Menu action that shows a fixed info message listing the keypad hotkeys (start/stop, pause,
 * login, chat menu, scrolling, config, statistics) and how to report bugs.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

public final class HotkeyHelpCommand extends ActionItem {
	HotkeyHelpCommand(MenuProvider screen, String title) {
		super(title);
	}

	public final void onEvent(MenuEvent event) {
		Mitabex.getInstance().showInfo("快捷键：\n1启动停止任务\n3暂停恢复任务\n5登录注销\n7聊天菜单\n2468滚屏查看消息\n0打开配置界面\n9打开统计\n如果您发现本程序存在什么bug，您可以登陆我们的论坛详细说明，方便我们修改。谢谢！");
	}
}
