package unnamed;

/**
 * Queued when an "aih" NPC shows up while a front-line move is pending; attacks the newest one.
 */
public final class MoveToTargetTask implements Runnable {
    private QingcangQuest owner;

    MoveToTargetTask(QingcangQuest owner) {
        this.owner = owner;
    }

    public final void run() {
        // A static accessor on the quest; besides its owner this task keeps no state.
        QingcangQuest.moveToLastTargetOf(this.owner);
    }
}
