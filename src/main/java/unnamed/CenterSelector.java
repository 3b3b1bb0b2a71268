/*
 * Selecting a tab swaps the owner's center container content: the tab at the chosen index is read
 * from the tab strip model, mapped to its component, placed in the "Center" slot, and the owner is
 * laid out again.
 */
package unnamed;

/**
 * 响应选项卡切换
 */
public final class CenterSelector implements IndexListener {
private TabbedPane owner;
		CenterSelector(TabbedPane owner) {
			this.owner = owner;
		}
		public final void onSelect(int index) {
      
        Component tab = (Component)TabbedPane.getTabStrip(owner).getModel().getItem(index);
        TabbedPane.getCenterContainer(owner).removeAll();
        TabbedPane.getCenterContainer(owner).addWithConstraint("Center",
        		(Component)TabbedPane.getTabComponents(owner).get(tab));
        owner.relayout();
      
		}
	}
