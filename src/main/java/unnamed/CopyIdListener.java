package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class CopyIdListener implements ActionListener
{

	private ConfigForm owner;

	CopyIdListener(ConfigForm m)
	{
		owner = m;
	}

	public final void onEvent(MenuEvent evt)
	{
		int idAsScore = ConfigForm.getConnectModeChooser(owner).getSelectedIndex();
		BotConfig.getInstance().setClientType(idAsScore);
	}
}
