/*
 * Feeds events to the chosen task through a fresh TaskController and reads what went out on the
 * SentLog, covering the start gate, the idle watchdog and the follow-up queue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.mitabex.chatbot.BotConfig;
import cn.mitabex.chatbot.Mitabex;

import org.junit.Test;

/** The rules every task shares: the start gate, the idle watchdog and the follow-up queue. */
public class TaskControlTest extends TaskTestBase {

    @Test
    public void startIsRefusedWhenNotLoggedInOrWhenTheKeyCheckFails() {
        // The base leaves loginState at 0, so this start must send nothing at all.
        TaskBase task = choose(new AirTask());
        tc.startTask();
        assertFalse(task.isRunning());
        assertTrue(rec.sent.isEmpty());

        Mitabex.loginState = 1;
        BotConfig.getInstance().setLoginKey("not-the-key");
        // The key is put back in finally so that a failed start cannot leave the wrong key for
        // later tests.
        try {
            tc.startTask();
        } finally {
            BotConfig.getInstance().setLoginKey("");
        }
        assertFalse(task.isRunning());
        assertTrue(tc.isIdle());
        // A failed key check drops the connection, which SentLog records as "<disconnect>".
        assertEquals("<disconnect>", last());
    }

    @Test
    public void idleWatchdogSendsKillAfterPendingRoleSecondsOnlyWhileRunning() throws Exception {
        TaskBase air = choose(new AirTask());
        air.start();
        tc.onCode(1);
        // Because the base sets idleTimeout to 1, nothing goes out in the first 600 ms, but kill
        // follows within 1.5 s.
        quiet(600);
        expect("kill", 1500);

        rec.clear();
        // The resume must arm the timer again, so kill comes only after this code.
        tc.onCode(2);
        tc.onDone(); // busy: the task pauses before the timer fires
        quiet(1400);
        tc.onPause(); // free: resumed, armed again
        tc.onCode(3);
        expect("kill", 1600);
        air.stop();
    }

    @Test
    public void followUpStepsRunOnTheNextRefreshOneAtATime() {
        TaskBase task = choose(new AirTask());
        final int[] runs = new int[2];
        task.enqueue(new Runnable() {
            public void run() {
                runs[0]++;
            }
        });
        task.enqueue(new Runnable() {
            public void run() {
                runs[1]++;
            }
        });
        // Enqueueing runs nothing; after two refreshes the first step has run exactly once and the
        // second not yet.
        assertEquals(0, runs[0]);
        tc.onRefresh();
        tc.onRefresh();
        assertEquals(1, runs[0]);
        assertEquals(0, runs[1]);
    }
}
