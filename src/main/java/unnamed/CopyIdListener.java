package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class CopyIdListener implements ActionListener
{

	private ConfigForm owner;

	CopyIdListener(ConfigForm m)
	{
		owner = m;
	}

	public final void onAction(MenuEvent evt)
	{
		int idAsScore = ConfigForm.getConnectModeChooser(owner).getColumns();
		BotConfig.getInstance().setScore(idAsScore);
	}
}
