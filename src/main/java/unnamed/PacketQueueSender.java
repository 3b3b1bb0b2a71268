package unnamed;

import java.util.Vector;

/**
 * Sends the next command of a packet task's initial sequence, then schedules the one after it.
 */
public final class PacketQueueSender implements Runnable {
    private final PacketTask task;
    private final Vector rest;

    PacketQueueSender(PacketTask task, Vector rest) {
        this.task = task;
        this.rest = rest;
    }

    public final void run() {
        // A stopped or paused task sends nothing more of the sequence.
        if (!task.isRunning()) {
            return;
        }
        // Precondition: rest is not empty, since elementAt(0) throws on an empty vector.
        task.client2.getConnection().sendCommand((String) rest.elementAt(0));
        rest.removeElementAt(0);
        // Hands the shortened list back to the task, which schedules the next send.
        PacketTask.dispatchQueueFor(task, rest);
    }
}
