/*
 * On each menu event, passes the Choice's selected index, narrowed to a byte, to the owning
 * BattleTask as its battlefield index.
 */
package unnamed;

public final class BattlefieldListener implements ActionListener {
    final private Choice source;
    private BattleTask owner;

    BattlefieldListener(BattleTask owner, Choice source) {
        this.owner = owner;
        this.source = source;
    }

    public final void onEvent(MenuEvent evt) {
        BattleTask.setBattleIndex(this.owner, (byte) this.source.getSelectedIndex());
    }
}
