/*
 * Lays children out in one line. createLayoutData sums each child's preferred size plus padding
 * along the axis, takes the largest across it, and adds the panel's insets. layoutChild walks the
 * children with a running position and stretches each one across the inner size.
 */
package unnamed;

/**
 * One row (axis 1) or one column (axis 2) of children. In a column each child takes the full
 * width and its preferred height; in a row the full height and its preferred width.
 */
public class BoxLayout extends AbstractLayout {
    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    public Size createLayoutData(Panel panel) {
        Style s = panel.getStyle();
        int along = 0, across = 0;
        for (int i = 0; i < panel.size(); i++) {
            Component c = panel.getChild(i);
            Style cs = c.getStyle();
            int w = c.getPreferredWidth() + cs.getPadding(1) + cs.getPadding(3);
            int h = c.getPreferredHeight() + cs.getPadding(0) + cs.getPadding(2);
            // Example for a column (axis 2): children 20 and 30 high, each with 2 padding above
            // and below, give along = 24 + 34 = 58.
            along += axis == 2 ? h : w;
            across = Math.max(across, axis == 2 ? w : h);
        }
        int width = axis == 2 ? across : along;
        int height = axis == 2 ? along : across;
        return new Size(width + s.getInset(1) + s.getInset(3), height + s.getInset(0) + s.getInset(2));
    }

    public void layoutChild(Panel panel) {
        Style s = panel.getStyle();
        // The inner size is the panel's preferred size less its own insets and the style insets;
        // children are stretched to it across the axis.
        int innerWidth = panel.preferredWidth() - panel.getHorizontalInset() - s.getInset(1) - s.getInset(3);
        int innerHeight = panel.preferredHeight() - panel.getVerticalInset() - s.getInset(0) - s.getInset(2);
        int pos = axis == 2 ? s.getInset(0) : s.getInset(1);
        for (int i = 0; i < panel.size(); i++) {
            Component c = panel.getChild(i);
            Style cs = c.getStyle();
            if (axis == 2) {
                c.setX(s.getInset(1) + cs.getPadding(1));
                c.setY(pos + cs.getPadding(0));
                c.setWidth(innerWidth - cs.getPadding(1) - cs.getPadding(3));
                c.setHeight(c.getPreferredHeight());
                // Moves past the child's padding and height so the next child starts just below
                // it.
                pos += cs.getPadding(0) + c.getHeight() + cs.getPadding(2);
            } else {
                c.setX(pos + cs.getPadding(1));
                c.setY(s.getInset(0) + cs.getPadding(0));
                c.setWidth(c.getPreferredWidth());
                c.setHeight(innerHeight - cs.getPadding(0) - cs.getPadding(2));
                pos += cs.getPadding(1) + c.getWidth() + cs.getPadding(3);
            }
        }
    }
}
