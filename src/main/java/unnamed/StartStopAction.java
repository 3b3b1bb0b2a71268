/*
 * Menu action that, on any event, calls startTask on the TaskController singleton.
 */
package unnamed;

public final class StartStopAction extends ActionItem
{

	StartStopAction(MainMenuScreen form, String s)
	{
		super(s);
	}

	public final void onEvent(MenuEvent evt)
	{
		TaskController.getInstance().startTask();
	}
}
