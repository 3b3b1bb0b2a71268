package unnamed;

/**
 * Draws the cells of a tab strip: each value is a tab's button, shown as a tab by the look and
 * feel.
 */
public final class TabCellRenderer implements CellRenderer {
    private final TabbedPane pane;

    TabCellRenderer(TabbedPane pane) {
        this.pane = pane;
    }

    public final Component create(ItemList strip, Object value, int index, boolean selected) {
        // Every value must be a ButtonWidget, or the cast throws.
        ButtonWidget tab = (ButtonWidget) value;
        Size size = tab.getPreferredSize();
        // The tab's style serves as both the normal and the selected look, and its preferred size
        // as both sizes. The item count gives the tab's place in the strip.
        return Platform.getInstance().getRenderer().createTab(pane, tab.getText(), tab.getIcon(), selected,
                tab.isEnabled(), tab.getStyle(), tab.getStyle(), index, strip.getItemCount(), size, size);
    }

    public final Component createDefault() {
        // A blank, unselected tab at index 0 serves as the default cell.
        return create(TabbedPane.getTabStrip(pane), new ButtonWidget(""), 0, false);
    }
}
