package unnamed;

import java.util.Vector;

/**
 * A one-line drop-down: shows the selected value beside an arrow box; the left and right keys,
 * or a tap, step through the values.
 */
public class Choice extends ItemList {
    public Choice(Object[] items) {
        this(new ItemModel(items));
    }

    public Choice(Vector items) {
        this(new ItemModel(items));
    }

    public Choice(ItemModel model) {
        super(model);
        setOrientation(1);
        // The values are drawn without numbers, in the drop-down's own colours.
        ItemCellRenderer cell = (ItemCellRenderer) getCellRenderer();
        cell.setNumbered(false);
        cell.setStyle(Platform.getInstance().getStyle("ComboBoxItem"));
    }

    /** A tap steps to the next value. */
    public void pointerReleased(int px, int py) {
        // The coordinates are ignored, so a tap anywhere on the choice advances it by one.
        moveSelection(1);
    }

    public void paint(Painter g) {
        // Drawing and sizing are left to the platform renderer; Choice has no drawing code of its
        // own.
        Platform.getInstance().getRenderer().paintChoice(g, this);
    }

    protected Size computeSize() {
        return Platform.getInstance().getRenderer().computeSize(this);
    }

    protected String getTypeName() {
        // Called from Component's constructor before Choice's fields are set, so it must return a
        // constant.
        return "ComboBox";
    }
}
