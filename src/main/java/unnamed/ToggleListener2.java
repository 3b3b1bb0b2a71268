package unnamed;

public final class ToggleListener2 implements IndexListener {
	ToggleListener2(ConfigForm form) {
	}

	/**
	 * Index 1 enables summon use. Any other index disables it.
	 */
	public final void onSelect(int enable) {
		AutoUseManager.getInstance().setUseSummon(enable == 1);
	}
}
