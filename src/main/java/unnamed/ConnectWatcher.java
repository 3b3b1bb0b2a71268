/*
 * Background loop that keeps a RetryConnector trying until it reports a connection. Each pass runs
 * under the connector's lock. It starts the first attempt when no attempt time is recorded (-1),
 * and on timeout it calls the worker's onTimeout and starts a fresh attempt. Between passes it
 * sleeps one second outside the lock.
 */
package unnamed;

import cn.mitabex.chatbot.BotConfig;

public final class ConnectWatcher
    implements Runnable
{

    private RetryConnector owner;

    ConnectWatcher(RetryConnector connector)
    {
        owner = connector;
    }

    public final void run()
    {
        while(!RetryConnector.isConnected(owner)) 
        {
            synchronized(RetryConnector.getLock(owner))
            {
                // Checked again inside the lock because the connection can complete between the
                // loop test and taking the lock.
                if(RetryConnector.isConnected(owner))
                    return;
                if(RetryConnector.getLastAttemptTime(owner) == -1L)
                {
                    RetryConnector.startAttempt(owner);
                    // After the first attempt starts, continue skips the sleep, so the loop tests
                    // the state again at once.
                    continue;
                }
                // After getConnectTimeout() seconds without a connection (10 gives 10000 ms), reports
                // a timeout and starts a new attempt.
                if(System.currentTimeMillis() - RetryConnector.getLastAttemptTime(owner) >= BotConfig.getInstance().getConnectTimeout() * 1000)
                {
                    RetryConnector.getWorker(owner).onTimeout();
                    RetryConnector.startAttempt(owner);
                }
            }
            try 
            {
                Thread.sleep(1000L);
            }
            catch(Exception e) 
            {
                // An interrupted or failed sleep is only printed, and the loop keeps polling.
                e.printStackTrace();
            }
        }
    }
}
