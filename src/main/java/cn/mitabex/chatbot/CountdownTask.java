/*
 * Runs the reconnect wait on a timer thread, one second per step for the configured retry delay.
 * It stops early once a login has been requested and shows the remaining count on the first step
 * and on every fifth. After the wait it starts login unless one was requested, and in every case
 * it clears the refreshing state.
 */
package cn.mitabex.chatbot;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    private int remaining;
    private Mitabex client;

    CountdownTask(Mitabex client) {
        this.client = client;
        remaining = BotConfig.getInstance().getRetryDelay();
    }

    public final void run() {
        // The post-decrement gives exactly retryDelay steps. With a delay of 12, the counts shown
        // are 11, 9 and 4. A delay of 0 skips the loop and goes straight to login.
        while (remaining-- > 0 && !Mitabex.isLoginRequested(client)) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (remaining + 1 == BotConfig.getInstance().getRetryDelay()) {
                Mitabex.showReconnectCountdown(client, remaining);
            } else if ((remaining + 1) % 5 == 0) {
                Mitabex.showReconnectCountdown(client, remaining);
            }
        }
        if (!Mitabex.isLoginRequested(client)) {
            client.startLogin();
        }
        Mitabex.clearRefreshing(client, false);
    }
}
