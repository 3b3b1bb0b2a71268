package unnamed;

/**
 * Acts as its own renderer: create and createDefault both set up and return this same instance, so
 * no state from one row may be left over for the next.
 */
public final class ItemCellRenderer extends Item implements CellRenderer 
{
	private boolean numbered;

	private int selectedTransparency = 100;

	public ItemCellRenderer() 
	{
		// Starts with empty text; create or createDefault sets the text before each use.
		super("");
		setFocusable(true);
		numbered = true;
	}

	/**
	 * Sets up the item according to the given ItemList.
	 */
	public final Component create(ItemList params, Object value, int index, boolean selected) {
		// Numbered rows show the zero-based index plus one, e.g. index 0 with value "a" gives "1.
		// a".
		if (numbered) {
			setText((index + 1) + ". " + value);
		} else {
			// A null value shows as "null", the same as string concatenation gives in the numbered
			// branch.
			setText(value != null ? value.toString() : "null");
		}

		// Only the selected row is focused, with its background at transparency 100. Other rows
		// reset to 0 so the shared instance drops the last selected row's look.
		if (selected) {
			setFocus(true);
			getStyle().setTransparency(selectedTransparency, false);
		} else {
			setFocus(false);
			getStyle().setTransparency(0, false);
		}

		// Only an ActionItem value clears the icon here; other values keep the icon last set on
		// this shared instance.
		if (value instanceof ActionItem) {
			ActionItem action = (ActionItem) value;
			setIcon((PixelImage) null);
		}

		return this;
	}

	/**
	 * Returns the shared instance as an empty, selected-looking cell with no icon.
	 */
	public final Component createDefault() {
		setText("");
		setIcon((PixelImage) null);
		setFocus(true);
		getStyle().setTransparency(selectedTransparency, false);
		return this;
	}

	public final void onShow() {
	}

	public final void setNumbered(boolean numbered) {
		this.numbered = numbered;
	}
}
