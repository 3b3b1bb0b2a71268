/*
 * Passes the selected choice index straight to the auto-use manager as the food count.
 */
package unnamed;

public final class HealCountListener implements IndexListener {
		HealCountListener(ConfigForm configForm) {
		}
		public final void onSelect(int i) {
      
        AutoUseManager.getInstance().setFoodCount(i);
      
		}
	}
