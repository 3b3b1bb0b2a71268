/*
 * Lays the children out in a grid of equal cells. createLayoutData sizes each cell to the largest
 * padded child, times rows and columns, plus the insets. layoutChild splits the panel's preferred
 * size, less its insets, evenly among the cells. It puts child i in column i % columns and row i /
 * columns.
 */
package unnamed;

/**
 * Equal cells, rows by columns, filled row by row. The cell size is that of the largest child.
 */
public class GridLayout extends AbstractLayout {
    private final int rows;
    private final int columns;

    /**
     * Both values must be positive, since layoutChild divides by them.
     */
    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public Size createLayoutData(Panel panel) {
        Style s = panel.getStyle();
        int cellWidth = 0, cellHeight = 0;
        for (int i = 0; i < panel.size(); i++) {
            Component c = panel.getChild(i);
            Style cs = c.getStyle();
            cellWidth = Math.max(cellWidth, c.getPreferredWidth() + cs.getPadding(1) + cs.getPadding(3));
            cellHeight = Math.max(cellHeight, c.getPreferredHeight() + cs.getPadding(0) + cs.getPadding(2));
        }
        return new Size(cellWidth * columns + s.getInset(1) + s.getInset(3), cellHeight * rows + s.getInset(0) + s.getInset(2));
    }

    public void layoutChild(Panel panel) {
        Style s = panel.getStyle();
        // Integer division leaves the remainder unused at the right and bottom. Example: 100
        // pixels over 3 columns gives cells of 33, with 1 pixel left over.
        int cellWidth = (panel.preferredWidth() - panel.getHorizontalInset() - s.getInset(1) - s.getInset(3)) / columns;
        int cellHeight = (panel.preferredHeight() - panel.getVerticalInset() - s.getInset(0) - s.getInset(2)) / rows;
        for (int i = 0; i < panel.size(); i++) {
            Component c = panel.getChild(i);
            Style cs = c.getStyle();
            // Example: with 3 columns, child 4 lands in column 1 of row 1.
            c.setX(s.getInset(1) + (i % columns) * cellWidth + cs.getPadding(1));
            c.setY(s.getInset(0) + (i / columns) * cellHeight + cs.getPadding(0));
            // The child's padding is taken from inside its cell rather than added to it.
            c.setWidth(cellWidth - cs.getPadding(1) - cs.getPadding(3));
            c.setHeight(cellHeight - cs.getPadding(0) - cs.getPadding(2));
        }
    }
}
