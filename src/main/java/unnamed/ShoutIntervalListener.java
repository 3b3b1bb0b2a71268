/*
 * On every cursor change, parses the trimmed field text as an int and stores it as the AutoShout
 * interval. Text that does not parse, such as "12a", is replaced with the stored interval.
 */
package unnamed;

public final class ShoutIntervalListener implements TextListener
{
	private AutoShout owner;
	private final T9TextField inputField;

	ShoutIntervalListener(AutoShout aoshout, T9TextField inputfield)
	{
		owner = aoshout;
		inputField = inputfield;
	}

	public final void onCursorChanged(int oldsize, int newsize){
		try
		{
			String s = inputField.getText().trim();
			int n = Integer.parseInt(s);
			AutoShout.setInterval(owner,n);
		}
		catch(Exception exception)
		{
			// Not a number: restore the current interval
			inputField.setText(new StringBuffer(String.valueOf(AutoShout.getInterval(owner))).toString());
		}
	}
}
