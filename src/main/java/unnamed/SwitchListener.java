/*
 * Maps a selection index onto AutoUseManager's enabled flag: index 1 enables it, and any other
 * index, including 0, disables it.
 */
package unnamed;

public final class SwitchListener implements IndexListener {

    public final void onSelect(int n) {
        final AutoUseManager instance = AutoUseManager.getInstance();
        boolean b = false;
        if (n == 1) {
            b = true;
        }
        instance.setEnabled(b);
    }

    SwitchListener(ConfigForm configForm) {
    }
}
