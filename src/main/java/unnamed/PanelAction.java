package unnamed;

public final class PanelAction extends ActionItem
{

	private T9TextField panel;

	PanelAction(T9TextField form, String s)
	{
		super(s);
		panel = form;
	}

	public final void onEvent(MenuEvent evt)
	{
		panel.reset();
	}
}
