/*
 * Base for bot tasks, with start, pause, resume and stop state plus an idle watchdog. setClient
 * stamps a static activity time. checkIdle either kicks at once or schedules an IdleKickTask on a
 * shared static Timer for the rest of the idle timeout. Each kick sends "kill" unless auto-use is
 * active, then schedules a KickRetryTask 11 s later that kicks again while the disconnect flag
 * stays set. Incoming tables and a new client clear that flag, and onRefresh runs the runnables
 * queued through enqueue.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

import java.util.Timer;
import java.util.Vector;

public abstract class TaskBase extends BaseEventAdapter implements ServerListener {
    protected boolean paused = false;
    /**
     * A new task counts as stopped until start; isRunning needs stopped and paused both false.
     */
    protected boolean stopped = true;
    protected Mitabex client2 = Mitabex.getInstance();
    protected String statusText = "";
    private static Timer scheduler;
    /**
     * Shared by all tasks; -1 means no client has been set since cinitclone.
     */
    private static long lastActivityTime;
    /**
     * Stops checkIdle and onCode from arming a second idle timer while one is pending.
     */
    private boolean timeoutPending = false;
    private boolean disconnectPending = false;
    private Vector pendingTasks = new Vector();

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {
        if (scheduler != null)
            scheduler.cancel(); // its thread ends with it
        // A fresh Timer replaces the cancelled one, so tasks scheduled on the old timer never run.
        scheduler = new Timer();
        lastActivityTime = -1;
    }

    public void setStatusText(String unused, String status) {
        if (status != null) {
            this.statusText = status;
        }
    }

    public void pause() {
        Mitabex client = Mitabex.getInstance();
        String msg = new StringBuffer("\u6682\u505c[").append(toString()).append("]").toString();
        client.showInfo(msg);
        this.paused = true;
    }

    public void resume() {
        Mitabex client = Mitabex.getInstance();
        String msg = new StringBuffer("\u6062\u590d[").append(toString()).append("]").toString();
        client.showInfo(msg);
        this.paused = false;
    }

    public void start() {
        Mitabex client = Mitabex.getInstance();
        String msg = new StringBuffer("\u542f\u52a8[").append(toString()).append("]").toString();
        client.showInfo(msg);
        this.stopped = false;
        this.paused = false;
    }

    public void stop() {
        Mitabex client = Mitabex.getInstance();
        String msg = new StringBuffer("\u505c\u6b62[").append(toString()).append("]").toString();
        client.showInfo(msg);
        this.stopped = true;
    }

    public void setClient(BattleActions client) {
        super.setClient(client);
        disconnectPending = false;
        lastActivityTime = System.currentTimeMillis();
    }

    public final void onTable(Vector vector, Boolean bold, boolean append, String text) {
        super.onTable(vector, bold, append, text);
        disconnectPending = false;
    }

    public final void checkIdle() {
        if (timeoutPending) {
            return;
        }
        timeoutPending = true;
        // With no recorded activity, the kick happens at once.
        if (lastActivityTime == -1) {
            kickIdle();
            timeoutPending = false;
            return;
        }
        long elapsed = System.currentTimeMillis() - lastActivityTime;
        // idleTimeout is in seconds; e.g. with 30 and 12000 ms elapsed, the check is scheduled
        // 18000 ms later.
        if (elapsed >= Mitabex.idleTimeout * 1000) {
            kickIdle();
            timeoutPending = false;
        } else {
            scheduler.schedule(new IdleKickTask(this), Mitabex.idleTimeout * 1000 - elapsed);
            // Clears the disconnect flag; timeoutPending stays true until the IdleKickTask runs.
            disconnectPending = false;
        }
    }

    private void kickIdle() {
        if (!AutoUseManager.getInstance().isActive()) {
            client2.getConnection().sendCommand("kill");
        }
        // Set even when "kill" is not sent, so the retry 11000 ms later still kicks unless a table
        // or a new client clears the flag first.
        disconnectPending = true;
        scheduler.schedule(new KickRetryTask(this), 11000);
    }

    public final void onCode(int code) {
        super.onCode(code);
        // Only AirTask instances arm the idle timer on a code, and only while running.
        if (!isRunning() || !(this instanceof AirTask)) {
            return;
        }
        if (timeoutPending) {
            return;
        }
        timeoutPending = true;
        // Arms a full timeout, not the remaining time that checkIdle computes.
        scheduler.schedule(new AirIdleKickTask(this), Mitabex.idleTimeout * 1000);
    }

    public final boolean isRunning() {
        return !stopped && !paused;
    }

    public void buildOptions(Panel task) {
    }

    protected static void schedule(Runnable runnable, long delay) {
        Utils.schedule(runnable, delay);
    }

    public final void onRefresh() {
        super.onRefresh();
        // Each runnable is removed before it runs, so one it enqueues is run in the same pass.
        while (!pendingTasks.isEmpty()) {
            Object item = pendingTasks.elementAt(0);
            pendingTasks.removeElementAt(0);
            Runnable r = (Runnable) item;
            r.run();
        }
    }

    // only queued when nothing else is waiting
    protected final void enqueue(Runnable runnable) {
        if (pendingTasks.isEmpty()) {
            pendingTasks.addElement(runnable);
        }
    }

    static void kickIdleFrom(TaskBase task) {
        task.kickIdle();
    }

    static void setTimeoutPending(TaskBase task, boolean timeoutPending) {
        // Always clears the flag, whatever value is passed.
        task.timeoutPending = false;
    }

    static boolean isDisconnectPending(TaskBase task) {
        return task.disconnectPending;
    }

    /**
     * After this, the scheduler is null, so idle checks or kicks need cinitclone first.
     */
    public static void clears() {
        if (scheduler != null)
            scheduler.cancel();
        scheduler = null;
        lastActivityTime = 0L;
    }
}
