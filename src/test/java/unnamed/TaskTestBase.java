package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.mitabex.chatbot.Mitabex;

import java.util.Arrays;

import org.junit.Before;

/**
 * Shared set-up of the task tests: the Mitabex connection is a SentLog, and a fresh TaskController
 * passes the server events on to the chosen task.
 */
public abstract class TaskTestBase {
    SentLog rec;
    TaskController tc;

    @Before
    public void setUpController() throws Exception {
        rec = SentLog.install();
        // install marks the session as logged in; this sets it back, so each test logs in only
        // when it needs to.
        Mitabex.loginState = 0;
        // One second of idle keeps the watchdog tests short.
        Mitabex.idleTimeout = 1;
        // A fresh controller per test, so no task, queue or timer carries over.
        TaskController.cinitclone();
        TaskController.setGame(Mitabex.getInstance());
        tc = TaskController.getInstance();
    }

    /** chooses the task as the 任务 tab does; the tests start it behind the licence check */
    TaskBase choose(TaskBase task) {
        assertTrue(tc.switchTask(task));
        return task;
    }

    String last() {
        // null when nothing has been sent.
        return rec.sent.isEmpty() ? null : (String) rec.sent.lastElement();
    }

    /** exactly these went out since the last check */
    void sent(String... commands) {
        // Compares the whole log in order, then clears it, so the next call checks only newer
        // commands.
        assertEquals(Arrays.asList(commands), rec.sent);
        rec.clear();
    }

    /** waits for a scheduled step to send the command */
    void expect(String command, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Polls every 20 ms until the command appears anywhere in the log or the deadline passes.
        while (!rec.sent.contains(command) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("expected \"" + command + "\" in " + rec.sent, rec.sent.contains(command));
    }

    /** nothing more goes out within ms */
    void quiet(long ms) throws InterruptedException {
        int n = rec.sent.size();
        Thread.sleep(ms);
        assertEquals(n, rec.sent.size());
    }
}
