/*
 * Pairs a strip of tab buttons with a center container, both under border layouts. addTab creates
 * a ButtonWidget per title, records it in tabComponents as the key for its content, and places
 * only the first tab's content in the center. The constructor hands this pane to a TabPaneDrawer
 * on the center and a CenterSelector on the strip, and the static accessors expose the center, the
 * strip and the map. setTabPlacement moves the strip to the North, West, South or East region, and
 * computeSize adds the strip's extent to the largest content along the placement axis.
 */
package unnamed;

import java.util.Hashtable;

public final class TabbedPane extends Panel {
    private Panel centerContainer;
    private ItemList tabStrip;
    /**
     * Keys are tab buttons and values their content components; computeSize looks up every strip
     * item here.
     */
    private Hashtable tabComponents;
    /**
     * 0 is top, 1 left, 2 bottom, 3 right, as setTabPlacement places the strip.
     */
    private int tabPlacement;
    private int layoutMode;

    public TabbedPane() {
        this(0);
    }

    private TabbedPane(int tabPlacement) {
        super(new BorderPanelLayout());
        centerContainer = new Panel(new BorderPanelLayout());
        tabStrip = new ItemList();
        tabComponents = new Hashtable();
        // Starting at -1 makes the constructor's first setTabPlacement call differ from the
        // current value, so the strip actually gets added.
        this.tabPlacement = -1;
        this.layoutMode = 1;

        centerContainer.getStyle().setDrawer(new TabPaneDrawer(this));

        super.addWithConstraint("Center", centerContainer);
        setTabPlacement(tabPlacement);

        // Zero inset, padding, border and gap, and no border painting, keep the tab buttons flush
        // with each other and with the pane.
        tabStrip.getStyle().setInset(0, 0, 0, 0);
        tabStrip.getStyle().setPadding(0, 0, 0, 0);
        tabStrip.getStyle().setBorder((Border) null);
        tabStrip.setCellRenderer(new TabCellRenderer(this));
        tabStrip.setGap(0);
        tabStrip.setBorderPainted(false);
        tabStrip.addSelectionListener(new CenterSelector(this));
    }

    private void setTabPlacement(int i) {
        // Any other value throws; passing the current value changes nothing and skips the
        // relayout.
        if (i != 0 && i != 1 && i != 2 && i != 3)
            throw new IllegalArgumentException("illegal tab placement: must be TOP, BOTTOM, LEFT, or RIGHT");
        else if (tabPlacement != i) {
            tabPlacement = i;

            // The strip is detached from its old region before being added under the new
            // constraint.
            super.remove(tabStrip);
            if (i == 0 || i == 2) {
                // Top and bottom placements use orientation 1; left and right use 0.
                tabStrip.setOrientation(1);
                if (i == 0)
                    super.addWithConstraint("North", tabStrip);
                else if (i == 2)
                    super.addWithConstraint("South", tabStrip);
            } else {
                tabStrip.setOrientation(0);
                if (i == 1)
                    super.addWithConstraint("West", tabStrip);
                else
                    super.addWithConstraint("East", tabStrip);
            }

            // Both children's cached sizes are marked stale before relayout because the strip's
            // shape or region changed.
            tabStrip.setSizeDirty(true);
            centerContainer.setSizeDirty(true);
            relayout();
        }
    }

    /**
     * Example with tabs on top: contents of 100x50 and 80x70 and a strip 30 high give 100 wide and
     * 30+70=100 high; with tabs on the left and a strip 40 wide, 140x70. The strip's width is
     * ignored for top or bottom tabs, and its height for left or right tabs.
     */
    protected final Size computeSize() {
        int maxWidth = 0;
        int maxHeight = 0;
        int sizeExtraWidth = 0;
        int sizeExtraHeight = 0;

        // Calculate the maximum size occupied by the tabbed panes managed by this TabbedPane.
        for (int i = 0; i < tabStrip.getItemCount(); i++) {
            Component button = (Component) tabStrip.getModel().getItem(i);
            // Buttons added by addTab always have an entry, since addTab adds nothing for null
            // content.
            Component contentPane = (Component) tabComponents.get(button);

            // Check each individual contentPane to see if it's biggest width or height.
            if (contentPane.getPreferredWidth() > maxWidth) {
                maxWidth = contentPane.getPreferredWidth();
            }
            if (contentPane.getPreferredHeight() > maxHeight) {
                maxHeight = contentPane.getPreferredHeight();
            }
        }

        int extraWidth;
        int extraHeight;

        if (tabPlacement == 0 || tabPlacement == 2) {
            extraWidth = maxWidth;
            extraHeight = tabStrip.getPreferredHeight() + maxHeight;
        } else {
            extraWidth = tabStrip.getPreferredWidth() + maxWidth;
            extraHeight = maxHeight;
        }

        return new Size(extraWidth, extraHeight);
    }

    public final void addTab(String title, Component component) {
        // New tabs are always appended after the existing ones.
        int insertIndex = tabStrip.getItemCount();
        if (insertIndex < 0 || insertIndex > tabStrip.getItemCount())
            throw new IndexOutOfBoundsException(new StringBuffer("Index: ").append(insertIndex).toString());
        // Null content adds nothing, not even a button.
        if (component != null) {
            String displayTitle = title;
            // A null title shows as an empty label.
            if (displayTitle == null) displayTitle = "";

            ButtonWidget tabButton = new ButtonWidget(displayTitle, null);
            ((ItemModel) tabStrip.getModel()).insertItemAt(tabButton, insertIndex);
            tabStrip.setSizeDirty(true);
            tabComponents.put(tabButton, component);

            // Only the first tab's content is placed in the center here; contents of later tabs
            // stay in the map.
            if (tabStrip.getItemCount() == 1) {
                centerContainer.addWithConstraint("Center", component);
            }
        }
    }

    protected final String getTypeName() {
        return "TabbedPane";
    }

    /**
     * Example result: "TabbedPane[x=0 y=0 width=240 height=320, tab placement = 0, tab count = 2,
     * selected index = 0]".
     */
    public final String toString() {
        String fullName = getClass().getName();
        String simpleName = fullName.substring(fullName.lastIndexOf('.') + 1);

        StringBuffer sb = new StringBuffer(simpleName);
        sb.append("[");
        sb.append("x=").append(getX()).append(" ");
        sb.append("y=").append(getY()).append(" ");
        sb.append("width=").append(getWidth()).append(" ");
        sb.append("height=").append(getHeight()).append(", ");

        sb.append("tab placement = ").append(tabPlacement).append(", ");
        sb.append("tab count = ").append(tabStrip.getItemCount()).append(", ");
        sb.append("selected index = ").append(tabStrip.getSelectedIndex());
        sb.append("]");

        return sb.toString();
    }

    public final void paint(Painter grx) {
        super.paint(grx);
    }

    /**
     * The style goes to both children and is not applied to this panel itself.
     */
    public final void setStyle(Style theme) {
        tabStrip.setStyle(theme);
        centerContainer.setStyle(theme);
    }

    public final int getTabPlacement() {
        return tabPlacement;
    }

    public final int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Static accessors return the pane's private center, strip and map for the pane given as the
     * argument.
     */
    static Panel getCenterContainer(TabbedPane pane) {
        return pane.centerContainer;
    }

    static ItemList getTabStrip(TabbedPane pane) {
        return pane.tabStrip;
    }

    static Hashtable getTabComponents(TabbedPane pane) {
        return pane.tabComponents;
    }
}
