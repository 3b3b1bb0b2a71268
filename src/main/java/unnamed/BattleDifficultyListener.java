/*
 * On each menu event, passes the Choice's selected index, narrowed to a byte, to the owning
 * BattleTask as its difficulty.
 */
package unnamed;

public final class BattleDifficultyListener implements ActionListener {
    final private Choice source;
    private BattleTask owner;
    BattleDifficultyListener(BattleTask owner, Choice source) {
        this.owner = owner;
        this.source = source;
    }

    public void onEvent(MenuEvent evt) {
        BattleTask.setDifficulty(this.owner, (byte) this.source.getSelectedIndex());
    }
}
