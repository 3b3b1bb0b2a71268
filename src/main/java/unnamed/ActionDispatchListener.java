package unnamed;

public final class ActionDispatchListener implements Drawer {
private TabbedPane owner;
		ActionDispatchListener(TabbedPane owner) {
			this.owner = owner;
		}
		public final void onDraw(Painter graphics, Rect rect) {
      
      // Tab strip geometry is read again on every draw, so scroll and column changes show up
      // without caching.
      Platform.getInstance().getRenderer().draw(owner, graphics,
                      rect, TabbedPane.getTabStrip(owner).getWidth(), TabbedPane.getTabStrip(owner).getScrollOffset(),
                      TabbedPane.getTabStrip(owner).getColumns(), TabbedPane.getTabStrip(owner).getPlacement(true),
                      TabbedPane.getTabStrip(owner).getMarginLeft(), TabbedPane.getTabStrip(owner).getMarginRight());
    
		}
	}
