package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class DeviceModeListener implements ActionListener
{

	private ConfigForm owner;

	DeviceModeListener(ConfigForm m)
	{
		owner = m;
	}

	public final void onEvent(MenuEvent evt)
	{
		int deviceMode = ConfigForm.getConnectModeChooser(owner).getSelectedIndex();
		BotConfig.getInstance().setScore(deviceMode);
	}
}
