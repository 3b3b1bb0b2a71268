package unnamed;

public final class MoveFollowUpTask implements Runnable {
    private TeachTaskHandler owner;

    MoveFollowUpTask(TeachTaskHandler owner) {
        this.owner = owner;
    }

    /**
     * After a route step, opens the item list ("1 22"); its prompt then uses the 论语 here.
     */
    public final void run() {
        // Goes through send rather than sendCommand, as NextRingTask does.
        this.owner.client2.getConnection().send("1 22");
    }
}
