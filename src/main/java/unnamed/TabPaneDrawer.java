/*
 * Draws the owning tabbed pane by handing the platform renderer the painter, the bounds, and the
 * tab strip's preferred size, item count, selected index, placement and scroll offsets, all read
 * fresh on each draw.
 */
package unnamed;

public final class TabPaneDrawer implements Drawer {
private TabbedPane owner;
		TabPaneDrawer(TabbedPane owner) {
			this.owner = owner;
		}
		public final void onDraw(Painter graphics, Rect rect) {
      
      Platform.getInstance().getRenderer().paintTab(owner, graphics,
                      rect, TabbedPane.getTabStrip(owner).getPreferredSize(), TabbedPane.getTabStrip(owner).getItemCount(),
                      TabbedPane.getTabStrip(owner).getSelectedIndex(), TabbedPane.getTabStrip(owner).getPlacement(true),
                      TabbedPane.getTabStrip(owner).getScrollX(), TabbedPane.getTabStrip(owner).getScrollY());
    
		}
	}
