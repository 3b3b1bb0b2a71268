/*
 * Maps a selected index to the item-use threshold of the shared AutoUseManager: 0 gives 0, 1 gives
 * 90, 2 gives 80, 3 gives 60 and 4 gives 50.
 */
package unnamed;

public final class HpThresholdListener implements IndexListener {
	HpThresholdListener(final ConfigForm form) {
	}

	public final void onSelect(int level) {
		// Starts at 90, so any index outside 0 to 4 gets the same value as index 1.
		int threshold = 90;
		if (level == 0) {
			threshold = 0;
		} else if (level == 1) {
			threshold = 90;
		} else if (level == 2) {
			threshold = 80;
		} else if (level == 3) {
			threshold = 60;
		} else if (level == 4) {
			threshold = 50;
		}

		AutoUseManager.getInstance().setItemThreshold(threshold);
	}
}
