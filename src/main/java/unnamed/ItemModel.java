/*
 * Holds the list values and the selected index. The Vector constructor keeps the given Vector
 * itself, so changes made to it show in the model. The array constructor copies into a new one.
 * setSelectedIndex stores any index without a range check and then notifies every listener through
 * applyChange.
 */
package unnamed;

import java.util.Vector;

/**
 * The values of a list and which one is selected. Selection changes go to its IndexListeners.
 */
public class ItemModel {
    private Vector items;
    /**
     * Starts at 0 even when empty; getItem then returns null.
     */
    private int selectedIndex;
    private Vector listeners = new Vector();

    public ItemModel(Vector items) {
        this.items = items;
    }

    public ItemModel(Object[] items) {
        this(new Vector());
        for (int i = 0; i < items.length; i++)
            this.items.addElement(items[i]);
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.elementAt(index) : null;
    }

    public int size() {
        return items.size();
    }

    public void insertItemAt(Object item, int index) {
        items.insertElementAt(item, index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        // Listeners are told even when the index is unchanged, and receive only the new index.
        applyChange(this, old, index);
    }

    void addListener(IndexListener listener) {
        // contains compares with equals, so a listener equal to one already present is skipped.
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    Vector getListeners() {
        return listeners;
    }

    /** Tells the listeners that the selection moved from oldIndex to newIndex. */
    static void applyChange(ItemModel model, int oldIndex, int newIndex) {
        for (int i = 0; i < model.listeners.size(); i++)
            ((IndexListener) model.listeners.elementAt(i)).onSelect(newIndex);
    }
}
