package unnamed;

import java.util.TimerTask;
import java.util.Vector;

/**
 * Each tick of a running task sends the packet task's next repeating command, cycling through its list.
 */
public final class PacketTimerTask extends TimerTask {
    private final PacketTask task;

    PacketTimerTask(PacketTask task) {
        this.task = task;
    }

    public final void run() {
        Vector queue = PacketTask.getQueue(task);
        if (queue.isEmpty() || !task.isRunning()) {
            return;
        }
        // The modulo also covers a list that shrank since the last tick. With index 5 and 3
        // commands, entry 2 is sent.
        int i = PacketTask.getIndex(task) % queue.size();
        task.client2.getConnection().sendCommand((String) queue.elementAt(i));
        // Wraps to 0 after the last entry.
        PacketTask.setIndex(task, (i + 1) % queue.size());
    }
}
