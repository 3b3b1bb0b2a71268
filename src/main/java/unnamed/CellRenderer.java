package unnamed;

/**
 * Gives the component that draws a list value: create for the value at an index, selected or
 * not; createDefault, with no arguments, for a blank cell.
 */
public interface CellRenderer {
	/**
	 * The list is passed so a renderer can read its state when building the cell.
	 */
	Component create(ItemList list, Object value, int index, boolean selected);

	Component createDefault();
}
