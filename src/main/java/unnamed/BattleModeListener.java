/*
 * On each menu event, passes the Choice's selected index, narrowed to a byte, to the owning
 * BattleTask as its mode.
 */
package unnamed;

public final class BattleModeListener implements ActionListener {
    private BattleTask owner;
    final private Choice source;
    BattleModeListener(BattleTask owner, Choice source) {
        this.owner = owner;
        this.source = source;
    }

    public final void onEvent(MenuEvent ev) {
        BattleTask.setMode(this.owner, (byte) this.source.getSelectedIndex());
    }
}
