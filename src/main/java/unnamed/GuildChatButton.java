/*
 * Menu item whose activation opens a text input titled 帮派聊天, bound to a new GuildChatInput.
 */
package unnamed;

public final class GuildChatButton extends ActionItem
{

	final MainMenuScreen owner;

	GuildChatButton(MainMenuScreen form, String s)
	{
		super(s);
		owner = form;
	}

	public final void onEvent(MenuEvent evt)
	{
		ScreenManager.getInstance().showTextInput(new GuildChatInput(this), 512, 0, "", true, "帮派聊天");
	}
}
