/*
 * Inserts the text of a pressed key button into a T9TextField at its cursor, moves the cursor one
 * place on, runs the field's cursor-change notification and relayouts the active screen.
 */
package unnamed;

public final class CharInsertListener implements ActionListener
{

	private T9TextField field;

	CharInsertListener(T9TextField inputfield)
	{
		field = inputfield;
	}

	public final void onEvent(MenuEvent menuevent)
	{
		// Insert the pressed key's text at the cursor and advance the cursor
		String s = ((ButtonWidget)menuevent.getValue()).getText();
		String s1 = field.getText();
		int n = T9TextField.getCursorIndex(field);
		T9TextField.assignCursor(field, n + 1);
		// The cursor has already moved, so the split point is the new index minus one, which is
		// the old index n; with text "ab", n = 1 and key "x" the field becomes "axb".
		field.setText(new StringBuffer(String.valueOf(s1.substring(0, T9TextField.getCursorIndex(field) - 1))).append(s).append(s1.substring(T9TextField.getCursorIndex(field) - 1, s1.length())).toString());
		T9TextField.notifyCursorChange(field, 1, T9TextField.getCursorIndex(field));
		ScreenManager.getInstance().getActiveScreen().relayout();
	}
}
