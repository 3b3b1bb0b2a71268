package unnamed;

public final class ToggleListener implements IndexListener {
		ToggleListener(ConfigForm configForm) {
		}
		public final void onSelect(int i) {
      
        // The choice index is passed straight through as the food count.
        AutoUseManager.getInstance().setFoodCount(i);
      
		}
	}
