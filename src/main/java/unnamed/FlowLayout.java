/*
 * Measures and places a panel's children in wrapping rows, taking them in index order.
 * createLayoutData walks the children to find the widest row and the summed row heights, which
 * give the panel's preferred size. layoutChild walks them again to set each child's position and
 * size. A child is padded on its own sides, and the panel's insets are added around the whole
 * flow.
 */
package unnamed;

/**
 * Places the children left to right at their preferred sizes, starting a new row when the next
 * one does not fit.
 */
public class FlowLayout extends AbstractLayout {
    public Size createLayoutData(Panel panel) {
        Style s = panel.getStyle();
        // A panel with no width yet (0 or less) gets an unbounded limit, so every child lands on
        // one row; otherwise the limit is the width less the side insets 1 and 3.
        int limit = panel.getWidth() > 0 ? panel.getWidth() - s.getInset(1) - s.getInset(3) : Integer.MAX_VALUE;
        int x = 0, width = 0, height = 0, rowHeight = 0;
        for (int i = 0; i < panel.size(); i++) {
            Component c = panel.getChild(i);
            Style cs = c.getStyle();
            int w = c.getPreferredWidth() + cs.getPadding(1) + cs.getPadding(3);
            int h = c.getPreferredHeight() + cs.getPadding(0) + cs.getPadding(2);
            // x > 0 puts the first child of a row there even when it alone exceeds the limit, so
            // no empty row is made. Example: limit 100, widths 60 and 60: 60 + 60 = 120 > 100, so
            // the first row's height is banked and x restarts at 0.
            if (x > 0 && x + w > limit) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // The loop only banks a row's height when the next row starts, so the last row's height is
        // added here.
        return new Size(width + s.getInset(1) + s.getInset(3), height + rowHeight + s.getInset(0) + s.getInset(2));
    }

    public void layoutChild(Panel panel) {
        Style s = panel.getStyle();
        int left = s.getInset(1);
        int right = panel.preferredWidth() - panel.getHorizontalInset() - s.getInset(3);
        int x = left, y = s.getInset(0), rowHeight = 0;
        for (int i = 0; i < panel.size(); i++) {
            Component c = panel.getChild(i);
            Style cs = c.getStyle();
            // The width is clamped to the space between the insets less the child's own padding,
            // so an over-wide child is narrowed to one row's width.
            int w = Math.min(c.getPreferredWidth(), right - left - cs.getPadding(1) - cs.getPadding(3));
            int h = c.getPreferredHeight();
            // The x > left test plays the same part as in createLayoutData: a row's first child
            // always stays on that row.
            if (x > left && x + cs.getPadding(1) + w + cs.getPadding(3) > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            c.setX(x + cs.getPadding(1));
            c.setY(y + cs.getPadding(0));
            c.setWidth(w);
            c.setHeight(h);
            x += cs.getPadding(1) + w + cs.getPadding(3);
            rowHeight = Math.max(rowHeight, cs.getPadding(0) + h + cs.getPadding(2));
        }
    }
}
