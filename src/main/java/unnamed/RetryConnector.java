/*
 * connect stores the server list, runs garbage collection and blocks until a ConnectWatcher thread
 * ends. It then returns whatever connection was set by that time, which may be null. Each
 * startAttempt increments the attempt count and picks a random server when a list is set. It also
 * records the start time, optionally shows the attempt number, and starts a new ConnectionOpener.
 */
package unnamed;

import cn.mitabex.chatbot.Mitabex;

import java.util.Random;

import javax.microedition.io.Connection;

/**
 * Opens a Connection by running an ConnectWatcher thread and waiting for it to finish; the static
 * accessors expose this instance's state to helper classes.
 */
public final class RetryConnector {
    private String url = null;
    /**
     * Exposed through getRetryLimit; nothing here changes it from 3.
     */
    private int maxRetries = 3;
    private boolean cancelled = false;
    private boolean logEnabled = true;
    /**
     * Shared by every instance; set by connect or setServers.
     */
    private static String[] servers;
    private Connection connection = null;
    private StoppableThread worker = null;
    private long lastAttemptTime = -1;
    private boolean connected = false;
    private Object lock = new Object();
    private int attemptCount = 0;

    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
        servers = null;
    }

    public static Connection connect(String[] servers) {
        RetryConnector.servers = servers;
        System.gc();
        RetryConnector connector = new RetryConnector();
        return connector.awaitConnection();
    }

    public static void setServers(String[] servers) {
        RetryConnector.servers = servers;
    }

    private Connection awaitConnection() {
        Thread watcher = new Thread(new ConnectWatcher(this));
        watcher.start();
        try {
            // Blocks the caller until the watcher finishes; if interrupted, the stack trace is
            // printed and the current connection is returned at once.
            watcher.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return connection;
    }

    static boolean isConnected(RetryConnector connector) {
        return connector.connected;
    }

    static Object getLock(RetryConnector connector) {
        return connector.lock;
    }

    static long getLastAttemptTime(RetryConnector connector) {
        return connector.lastAttemptTime;
    }

    static void startAttempt(RetryConnector connector) {
        connector.attemptCount++;
        String server = null;
        // Without a server list, the opener receives a null server.
        if (servers != null) {
            Random rnd = new Random();
            // Math.abs keeps the index in range even when nextInt is negative; for example, -7 % 3
            // is -1, which gives index 1.
            int idx = Math.abs(rnd.nextInt() % servers.length);
            server = servers[idx];
        }
        // Replaces the worker reference; nothing here stops an earlier worker.
        connector.worker = new ConnectionOpener(connector, connector.attemptCount, server);
        connector.lastAttemptTime = System.currentTimeMillis();
        if (connector.logEnabled) {
            Mitabex.getInstance().showInfo(new StringBuffer("\u7b2c").append(connector.attemptCount).append("\u6b21\u8fde\u63a5").toString());
        }
        connector.worker.start();
    }

    static StoppableThread getWorker(RetryConnector connector) {
        return connector.worker;
    }

    static int getRetryLimit(RetryConnector connector) {
        return connector.maxRetries;
    }

    static boolean canRetry(RetryConnector connector) {
        // Reports that no retry is possible whatever the connector's state.
        return false;
    }

    static void markConnected(RetryConnector connector, boolean flag) {
        connector.connected = flag;
    }

    static void setConnection(RetryConnector connector, Connection conn) {
        connector.connection = conn;
    }

    public static void clears() {
        servers = null;
    }
}
