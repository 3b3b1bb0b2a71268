package unnamed;

/**
 * One cell of a tab strip: the tab title framed on three sides, and on the fourth too unless
 * it is the selected tab, which stays open towards the content.
 */
final class Label extends Item {
    private final TabbedPane pane;
    private final boolean selected;
    private final Style frameStyle;

    Label(ComponentPainter painter, String title, TabbedPane pane, boolean selected, boolean enabled, Style style,
            Style selectedStyle, int index, Size innerSize, Size outerSize, int count) {
        super(title);
        this.pane = pane;
        this.selected = selected;
        // The selected tab's frame takes its colour from selectedStyle.
        this.frameStyle = selected ? selectedStyle : style;
        setEnabled(enabled);
    }

    public void paint(Painter g) {
        // Text is painted first, and the frame is drawn over its edges.
        super.paint(g);
        // The layout mode value is used as the frame thickness in pixels; 0 draws nothing.
        int t = pane.getLayoutMode();
        int x = getX(), y = getY(), w = getWidth(), h = getHeight();
        g.setColor(frameStyle.getFgColor());
        g.fillRect(x, y, t, h);
        g.fillRect(x + w - t, y, t, h);
        // Placement 2 has the strip below the content, so the open side is the top.
        boolean below = pane.getTabPlacement() == 2;
        g.fillRect(x, below ? y + h - t : y, w, t);
        if (!selected)
            g.fillRect(x, below ? y : y + h - t, w, t);
    }
}
