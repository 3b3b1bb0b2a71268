/*
 * A menu action that calls reset on its T9TextField each time its event fires.
 */
package unnamed;

public final class TextBoxCommand extends ActionItem
{

	private T9TextField field;

	TextBoxCommand(T9TextField field, String s)
	{
		super(s);
		this.field = field;
	}

	public final void onEvent(MenuEvent evt)
	{
		field.reset();
	}
}
