/*
 * Lays out a panel's children in five border slots: North and South span the top and bottom, East
 * and West fill the band between them, and Center takes what remains. addWithArgs fills a slot and
 * onRemoved empties it, so the slot fields track the panel's children. layoutChild places children
 * inside the panel's insets and each child's padding, and createLayoutData computes the preferred
 * size from the same slots. Insets and paddings are read with index 0 for top, 1 for left, 2 for
 * bottom and 3 for right.
 */
package unnamed;

public final class BorderPanelLayout extends AbstractLayout {
    private Component north;
    private Component south;
    private Component center;
    private Component west;
    private Component east;

    /**
     * Constraint names match case-sensitively; anything else, including null, throws
     * IllegalArgumentException before any slot changes. A replaced occupant is removed from the
     * panel unless it is the component being re-added, and since the slot already holds the new
     * one, an onRemoved call for the old component finds no slot holding it.
     */
    public final void addWithArgs(Object constraint, Component component, Panel panel) {
        Component old;
        if ("Center".equals(constraint)) {
            old = this.center;
            this.center = component;
        } else if ("North".equals(constraint)) {
            old = this.north;
            this.north = component;
        } else if ("South".equals(constraint)) {
            old = this.south;
            this.south = component;
        } else if ("East".equals(constraint)) {
            old = this.east;
            this.east = component;
        } else if ("West".equals(constraint)) {
            old = this.west;
            this.west = component;
        } else {
            throw new IllegalArgumentException(
                    new StringBuffer().append("cannot add to layout: unknown constraint: ")
                            .append(constraint).toString());
        }

        if (old != null && old != component) {
            panel.remove(old);
        }
    }

    /**
     * Matches by identity and clears at most one slot; a component held in no slot is ignored.
     */
    public final void onRemoved(Component child) {
        if (child == this.center) {
            this.center = null;
        } else if (child == this.north) {
            this.north = null;
        } else if (child == this.south) {
            this.south = null;
        } else if (child == this.east) {
            this.east = null;
        } else {
            if (child == this.west) {
                this.west = null;
            }
        }
    }

    /**
     * The usable area starts as x1..x2 by y1..y2 inside the insets. North and South are placed
     * first across the full width and shrink y1 and y2; East and West then use the shrunken height
     * and shrink x1 and x2; Center gets the rest. Swapping this order would make the side children
     * run the full height.
     */
    public final void layoutChild(Panel panel) {
        int y1 = panel.getStyle().getInset(0);
        int y2 = panel.preferredHeight() - panel.getVerticalInset() - panel.getStyle().getInset(2);
        int x1 = panel.getStyle().getInset(1);
        int x2 = panel.preferredWidth() - panel.getHorizontalInset() - panel.getStyle().getInset(3);
        int mw = panel.getWidth();
        int mh = panel.getHeight();
        Component northChild;
        // Example with zero insets and padding, a preferred height of 100 and a panel at least
        // that tall: a North of preferred height 20 sits at y 0 and y1 becomes 20, and a South of
        // height 10 sits at y 90 and y2 becomes 90, leaving Center 70 high starting at y 20.
        if ((northChild = this.north) != null) {
            Component c = northChild;
            northChild.setWidth(x2 - x1 - northChild.getStyle().getPadding(1) - c.getStyle().getPadding(3));
            // Height is the preferred height capped at the panel's current height.
            northChild.setHeight(Math.min(mh, northChild.getPreferredHeight()));
            northChild.setX(x1 + northChild.getStyle().getPadding(1));
            northChild.setY(y1 + northChild.getStyle().getPadding(0));
            y1 += northChild.getHeight() + c.getStyle().getPadding(0) + c.getStyle().getPadding(2);
        }

        Component southChild;
        if ((southChild = this.south) != null) {
            Component c = southChild;
            southChild.setWidth(x2 - x1 - southChild.getStyle().getPadding(1) - c.getStyle().getPadding(3));
            southChild.setHeight(Math.min(mh, southChild.getPreferredHeight()));
            southChild.setX(x1 + southChild.getStyle().getPadding(1));
            southChild.setY(y2 - southChild.getHeight() - southChild.getStyle().getPadding(2));
            y2 -= southChild.getHeight() + c.getStyle().getPadding(0) + c.getStyle().getPadding(2);
        }

        Component eastChild;
        if ((eastChild = this.east) != null) {
            Component c = eastChild;
            // East and West keep their preferred width, capped at the panel width, and stretch to
            // fill the remaining height.
            eastChild.setWidth(Math.min(mw, eastChild.getPreferredWidth()));
            eastChild.setHeight(y2 - y1 - eastChild.getStyle().getPadding(0) - c.getStyle().getPadding(2));
            eastChild.setX(x2 - eastChild.getWidth() - eastChild.getStyle().getPadding(3));
            eastChild.setY(y1 + eastChild.getStyle().getPadding(0));
            x2 -= eastChild.getWidth() + c.getStyle().getPadding(1) + c.getStyle().getPadding(3);
        }

        Component westChild;
        if ((westChild = this.west) != null) {
            Component c = westChild;
            westChild.setWidth(Math.min(mw, westChild.getPreferredWidth()));
            westChild.setHeight(y2 - y1 - westChild.getStyle().getPadding(0) - c.getStyle().getPadding(2));
            westChild.setX(x1 + westChild.getStyle().getPadding(1));
            westChild.setY(y1 + westChild.getStyle().getPadding(0));
            x1 += westChild.getWidth() + c.getStyle().getPadding(1) + c.getStyle().getPadding(3);
        }

        Component centerChild;
        if ((centerChild = this.center) != null) {
            Component c = centerChild;
            // Center ignores its preferred size and takes exactly the remaining ranges minus its
            // own padding.
            centerChild.setWidth(x2 - x1 - centerChild.getStyle().getPadding(1) - c.getStyle().getPadding(3));
            centerChild.setHeight(y2 - y1 - centerChild.getStyle().getPadding(0) - c.getStyle().getPadding(2));
            centerChild.setX(x1 + centerChild.getStyle().getPadding(1));
            centerChild.setY(y1 + centerChild.getStyle().getPadding(0));
        }
    }

    /**
     * Middle children add their widths side by side and share the tallest height; North and South
     * then stack their heights on top and widen the result only if they are wider. Example with no
     * padding or insets: East 30 wide, Center 50 wide and 40 high, and North 100 by 20 give width
     * max(100, 80) = 100 and height 40 + 20 = 60.
     */
    public final Size createLayoutData(Panel panel) {
        Size size = new Size(0, 0);
        Component c;
        if ((c = this.east) != null) {
            // East is the first slot read, so it sets the width outright instead of adding to it.
            size.setWidth(c.getPreferredWidth() + c.getStyle().getPadding(1) + c.getStyle().getPadding(3));
            size.setHeight(Math.max(c.getPreferredHeight() + c.getStyle().getPadding(0) + c.getStyle().getPadding(2), size.getHeight()));
        }

        if ((c = this.west) != null) {
            size.setWidth(size.getWidth() + c.getPreferredWidth() + c.getStyle().getPadding(1) + c.getStyle().getPadding(3));
            size.setHeight(Math.max(c.getPreferredHeight() + c.getStyle().getPadding(0) + c.getStyle().getPadding(2), size.getHeight()));
        }

        if ((c = this.center) != null) {
            size.setWidth(size.getWidth() + c.getPreferredWidth() + c.getStyle().getPadding(1) + c.getStyle().getPadding(3));
            size.setHeight(Math.max(c.getPreferredHeight() + c.getStyle().getPadding(0) + c.getStyle().getPadding(2), size.getHeight()));
        }

        if ((c = this.north) != null) {
            size.setWidth(Math.max(c.getPreferredWidth() + c.getStyle().getPadding(1) + c.getStyle().getPadding(3), size.getWidth()));
            size.setHeight(size.getHeight() + c.getPreferredHeight() + c.getStyle().getPadding(0) + c.getStyle().getPadding(2));
        }

        if ((c = this.south) != null) {
            size.setWidth(Math.max(c.getPreferredWidth() + c.getStyle().getPadding(1) + c.getStyle().getPadding(3), size.getWidth()));
            size.setHeight(size.getHeight() + c.getPreferredHeight() + c.getStyle().getPadding(0) + c.getStyle().getPadding(2));
        }

        // Panel insets are added once around the whole, not per child.
        size.setWidth(size.getWidth() + panel.getStyle().getInset(1) + panel.getStyle().getInset(3));
        size.setHeight(size.getHeight() + panel.getStyle().getInset(0) + panel.getStyle().getInset(2));
        return size;
    }
}
