/*
 * Draws no stored children. On each paint the CellRenderer builds a fresh component per value, and
 * the list positions and paints it. The ItemModel owns the values, the selected index and the
 * IndexListeners. This list keeps its own ActionListeners in a dispatcher. Key and pointer
 * releases both go through moveSelection, which wraps the index and fires the action listeners.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A list: values from an ItemModel, each drawn by the renderer (CellRenderer) one after the
 * other, vertically (orientation 0) or horizontally (1). The arrow keys along the list move the
 * selection; moving it, or fire, notifies the ActionListeners.
 */
public class ItemList extends Component {
    private ItemModel model;
    private CellRenderer factory = new ItemCellRenderer();
    private int orientation;
    private int gap = 2;
    private boolean borderPainted = true;
    /**
     * These are kept apart from the model's IndexListeners and receive a MenuEvent on each move or
     * fire.
     */
    private EventDispatcher actionListeners = new EventDispatcher();

    public ItemList() {
        this(new ItemModel(new Vector()));
    }

    public ItemList(ItemModel model) {
        this.model = model;
    }

    public ItemModel getModel() {
        return model;
    }

    /** The new model keeps the selection listeners of the old one. */
    public void setModel(ItemModel model) {
        // The old model's listeners are copied before the swap. addListener skips duplicates, so a
        // listener already on the new model is not doubled.
        Vector old = this.model.getListeners();
        for (int i = 0; i < old.size(); i++)
            model.addListener((IndexListener) old.elementAt(i));
        this.model = model;
        setSizeDirty(true);
        repaint();
    }

    public CellRenderer getCellRenderer() {
        return factory;
    }

    public void setCellRenderer(CellRenderer factory) {
        this.factory = factory;
    }

    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        model.setSelectedIndex(index);
        repaint();
    }

    public Object getSelectedText() {
        // An out-of-range selection, such as 0 on an empty model, gives null through getItem.
        return model.getItem(model.getSelectedIndex());
    }

    public int getItemCount() {
        return model.size();
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setSizeDirty(true);
    }

    public void setBorderPainted(boolean painted) {
        borderPainted = painted;
    }

    protected Border getBorder() {
        return borderPainted ? super.getBorder() : null;
    }

    /**
     * Both setListener overloads add a listener and never replace one: IndexListeners go to the
     * model, ActionListeners to the dispatcher.
     */
    public void setListener(IndexListener listener) {
        model.addListener(listener);
    }

    public void addSelectionListener(IndexListener listener) {
        model.addListener(listener);
    }

    public void setListener(ActionListener listener) {
        actionListeners.addListener(listener);
    }

    public void addListener(ActionListener listener) {
        actionListeners.addListener(listener);
    }

    /** Size of one cell, measured from the first value. */
    public Size getPlacement(boolean selected) {
        if (model.size() == 0)
            return new Size(0, 0);
        // Only value 0 is measured. pointerReleased uses this size to turn a position into an
        // index.
        Component cell = factory.create(this, model.getItem(0), 0, selected);
        return new Size(cell.getPreferredWidth(), cell.getPreferredHeight());
    }

    /** Moves the selection by step, wrapping at both ends, and fires the action listeners. */
    final void moveSelection(int step) {
        int count = model.size();
        if (count == 0)
            return;
        // Adding count keeps the dividend non-negative for steps down to -count. Example: 5
        // values, selected 0, step -1 gives (0 - 1 + 5) % 5 = 4.
        setSelectedIndex((model.getSelectedIndex() + step + count) % count);
        // The event fires even for step 0, as when the pointer lands on the already selected cell.
        actionListeners.dispatchEvent(new MenuEvent(this));
    }

    public void keyReleased(int keyCode) {
        int action = ScreenManager.getInstance().toGameAction(keyCode);
        // Orientation 0 steps with UP and DOWN; any other orientation steps with LEFT and RIGHT.
        if (action == (orientation == 0 ? Canvas.UP : Canvas.LEFT))
            moveSelection(-1);
        else if (action == (orientation == 0 ? Canvas.DOWN : Canvas.RIGHT))
            moveSelection(1);
        else if (action == Canvas.FIRE)
            actionListeners.dispatchEvent(new MenuEvent(this));
    }

    public void pointerReleased(int px, int py) {
        super.pointerReleased(px, py);
        // Distance from the list's leading edge along its axis. Example: cell 20 and gap 2 turn a
        // distance of 45 into 45 / 22 = index 2.
        int along = orientation == 0 ? py - getTop() : px - getLeft();
        int cell = orientation == 0 ? getPlacement(false).getHeight() : getPlacement(false).getWidth();
        // Guards against dividing by zero and against releases before the leading edge.
        if (cell + gap > 0 && along >= 0) {
            int index = along / (cell + gap);
            if (index < model.size())
                moveSelection(index - model.getSelectedIndex());
        }
    }

    /** Each cell gets its own preferred length along the list and the full width across it. */
    public void paint(Painter g) {
        Style s = getStyle();
        // Cells start inside the top inset (vertical) or the left inset (horizontal).
        int pos = orientation == 0 ? getY() + s.getInset(0) : getX() + s.getInset(1);
        for (int i = 0; i < model.size(); i++) {
            boolean selected = i == model.getSelectedIndex();
            Component cell = factory.create(this, model.getItem(i), i, selected);
            if (orientation == 0) {
                cell.setX(getX() + s.getInset(1));
                cell.setY(pos);
                cell.setWidth(getWidth() - s.getInset(1) - s.getInset(3));
                cell.setHeight(cell.getPreferredHeight());
                pos += cell.getHeight() + gap;
            } else {
                cell.setX(pos);
                cell.setY(getY() + s.getInset(0));
                cell.setWidth(cell.getPreferredWidth());
                cell.setHeight(getHeight() - s.getInset(0) - s.getInset(2));
                pos += cell.getWidth() + gap;
            }
            cell.paintComponent(g);
        }
    }

    protected Size computeSize() {
        return Platform.getInstance().getRenderer().computeSize(this);
    }

    protected String getTypeName() {
        return "List";
    }
}
