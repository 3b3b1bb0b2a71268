package unnamed;

public final class ChatRoomAction extends ActionItem
{

	final MainMenuScreen owner;

	ChatRoomAction(MainMenuScreen form, String s)
	{
		super(s);
		owner = form;
	}

	public final void onEvent(MenuEvent evt)
	{
		ScreenManager.getInstance().dispatchCommand(new ChannelPanelHolder(this), 512, 0, "", true, "帮派聊天");
	}
}
