package unnamed;

public final class ExitAction extends ActionItem
{

	ExitAction(MainMenuScreen form, String s)
	{
		super(s);
	}

	public final void onEvent(MenuEvent evt)
	{
		TaskController.getInstance().startTask();
	}
}
