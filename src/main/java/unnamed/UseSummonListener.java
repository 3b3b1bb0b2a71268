/*
 * Turns the auto-use summon setting on only when selection index 1 is chosen; any other index
 * turns it off.
 */
package unnamed;

public final class UseSummonListener implements IndexListener {
	UseSummonListener(ConfigForm form) {
	}

	public final void onSelect(int enable) {
		AutoUseManager.getInstance().setUseSummon(enable == 1);
	}
}
