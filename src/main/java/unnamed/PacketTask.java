/*
 * Task that sends game commands on a timer. On start, an optional initial list split at '|' has
 * its first command sent at once. The rest go to a PacketQueueSender scheduled one interval later,
 * while an empty rest goes straight to sendNext. sendNext fills queue from the packet list split
 * at '|' and starts a shared Timer that runs a PacketTimerTask every intervalMs. buildOptions adds
 * fields for the interval, both lists and a preset picker, and their listeners write back through
 * the static accessors.
 */
package unnamed;

import cn.mitabex.chatbot.Utils;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.TextField;

public final class PacketTask extends TaskBase {
    private int index = 0;
    private long intervalMs = 3000;
    /**
     * Static, so one timer serves every instance; while it is set, sendNext starts nothing new.
     */
    private static Timer timer;
    private String packetList = null;
    private Vector queue = new Vector();
    private String inputText = "";

    static {
        Static.regClass(44);
        cinitclone();
    }

    public static void cinitclone() {
        timer = null;
    }

    public void resume() {
        super.resume();
        // Sending restarts from the packet list, which does nothing if the timer is still running.
        sendNext();
    }

    public void start() {
        super.start();
        if (inputText.trim().length() > 0) {
            String[] parts = Utils.split(inputText.trim(), "|");
            Vector list = new Vector();
            int i = 0;
            while (i < parts.length) {
                list.addElement(parts[i]);
                i++;
            }
            String first = list.elementAt(0).toString();
            // The first initial command goes out immediately; the rest only after one interval.
            client2.getConnection().sendCommand(first);
            list.removeElementAt(0);
            dispatchQueue(list);
            return;
        }
        sendNext();
    }

    private void dispatchQueue(Vector vector) {
        if (vector.isEmpty()) {
            sendNext();
            return;
        }
        PacketQueueSender worker = new PacketQueueSender(PacketTask.this, vector);
        Utils.schedule(worker, this.intervalMs);
    }

    private void sendNext() {
        // Nothing starts while paused or stopped, or when the packet list is null or empty.
        if (!isRunning() || this.packetList == null || this.packetList.length() < 1) {
            return;
        }
        if (timer != null) {
            return;
        }
        // The queue is rebuilt from scratch each time, so earlier contents are discarded.
        this.queue.removeAllElements();
        // The normalized list is stored back before it is split at '|'.
        this.packetList = Utils.normalizeNewlines(this.packetList);
        String[] parts = Utils.split(this.packetList, "|");
        int n = 0;
        while (n < parts.length) {
            this.queue.addElement(parts[n]);
            n++;
        }
        if (this.queue.size() < 1) {
            return;
        }
        timer = new Timer();
        // The first run comes after 500 ms and then one every intervalMs; with the default 3000
        // ms, runs fall at 0.5 s, 3.5 s, 6.5 s and so on.
        timer.schedule(new PacketTimerTask(PacketTask.this), 500, this.intervalMs);
    }

    public void stop() {
        super.stop();
        if (timer != null) {
            // index goes back to 0 only when a timer was running.
            this.index = 0;
            timer.cancel();
            timer = null;
        }
        // "cnt" is sent on every stop, even when no timer ran.
        client2.getConnection().sendCommand("cnt");
    }

    public void buildOptions(Panel panel) {
        super.buildOptions(panel);
        // The field shows the current interval in milliseconds and accepts only decimal input.
        T9TextField input = new T9TextField(new StringBuffer().append(this.intervalMs).toString());
        input.setConstraint(TextField.DECIMAL);
        input.addCursorListener(new NumberFieldListener(PacketTask.this, input));
        MultiLineText initField = new MultiLineText(this.inputText == null ? "" : this.inputText, 1024);
        initField.addListener(new TaskCompletion(PacketTask.this, initField));
        MultiLineText packField = new MultiLineText(this.packetList == null ? "" : this.packetList, 1024);
        packField.addListener(new PacketListListener(PacketTask.this, packField));
        Choice presets = new Choice(new Object[]{"\u81ea\u5b9a\u4e49", "\u4e70\u9999\u8fa3\u87f9", "\u4e70\u70e7\u9e45", "\u4ea4\u60c5\u62a5", "\u5927\u56de\u795e\u6563", "\u4ea4\u864e\u76ae", "\u4ea4\u5934\u5dfe", "\u4e70\u73ab\u7470", "\u4e2d\u91d1\u521b\u836f", "\u5927\u91d1\u521b\u836f", "\u4ea4\u540d\u518c", "\u7f34\u83b7\u5934\u76d4", "\u6bd4\u6b66", "\u6881\u4efb\u9886\u7ecf", "\u5b98\u4efb\u9886\u7ecf", "\u7b54\u9898\u8bb2\u5b66", "\u5408\u4e39\u5408\u5b9d", "\u9884\u75592", "\u9884\u75593", "\u9884\u75594"});
        // The preset listener gets both text fields, so a choice can write into the initial and
        // packet lists.
        presets.addSelectionListener(new PresetSelectListener(PacketTask.this, initField, packField));
        panel.add((Component) Utils.buildPanel("\u95f4\u9694", input, 50));
        panel.add((Component) Utils.buildPanel("\u9884\u8bbe", presets, 50));
        panel.add((Component) Utils.buildPanel("\u521d\u59cb", initField, 50));
        panel.add((Component) Utils.buildPanel("\u5c01\u5305", packField, 50));
    }

    public String toString() {
        return "\u5c01\u5305\u4efb\u52a1";
    }

    static void dispatchQueueFor(PacketTask task, Vector queue) {
        task.dispatchQueue(queue);
    }

    static Vector getQueue(PacketTask task) {
        return task.queue;
    }

    static int getIndex(PacketTask task) {
        return task.index;
    }

    static void setIndex(PacketTask task, int idx) {
        task.index = idx;
    }

    static void setIntervalMs(PacketTask task, long intervalMs) {
        task.intervalMs = intervalMs;
    }

    static long getIntervalMs(PacketTask task) {
        return task.intervalMs;
    }

    static void setInputText(PacketTask task, String inputText) {
        task.inputText = inputText;
    }

    static void setPacketList(PacketTask task, String packetList) {
        task.packetList = packetList;
    }

    /**
     * Sets the static timer reference to null without calling cancel.
     */
    public static void clears() {
        timer = null;
    }
}
