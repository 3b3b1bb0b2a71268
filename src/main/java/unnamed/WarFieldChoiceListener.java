/*
 * Passes each selected index unchanged to the WarFieldTask as its stage.
 */
package unnamed;

public final class WarFieldChoiceListener implements IndexListener {
    private WarFieldTask target;
    WarFieldChoiceListener(WarFieldTask target) {
        this.target = target;
    }

    public final void onSelect(int idx) {
        WarFieldTask.setStage(this.target, idx);
    }
}
