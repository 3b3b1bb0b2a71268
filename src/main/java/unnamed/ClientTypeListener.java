/*
 * Saves the connect-mode chooser's selected index as the bot config's client type each time the
 * chooser fires.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class ClientTypeListener implements ActionListener
{

	private ConfigForm owner;

	ClientTypeListener(ConfigForm m)
	{
		owner = m;
	}

	public final void onEvent(MenuEvent evt)
	{
		int clientType = ConfigForm.getConnectModeChooser(owner).getSelectedIndex();
		BotConfig.getInstance().setClientType(clientType);
	}
}
