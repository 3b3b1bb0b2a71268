/*
 * Runnable that makes the owning BattleTask run its battle step.
 */
package unnamed;

public final class CmRefreshTask implements Runnable {
    private BattleTask owner;
    CmRefreshTask(BattleTask battle) {
        this.owner = battle;
    }

    public final void run() {
        owner.runBattle();
    }
}
