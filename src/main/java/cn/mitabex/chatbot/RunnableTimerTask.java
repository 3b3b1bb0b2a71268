/*
 * Adapter that lets Utils.schedule put a plain Runnable on a java.util.Timer. The wrapped task
 * runs on the timer thread.
 */
package cn.mitabex.chatbot;

import java.util.TimerTask;

public final class RunnableTimerTask extends TimerTask {
    private final Runnable task;

    RunnableTimerTask(Runnable task) {
        this.task = task;
    }

    public final void run() {
        task.run();
    }
}
