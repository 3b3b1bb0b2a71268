package unnamed;

import cn.mitabex.chatbot.ChatSession;
import cn.mitabex.chatbot.Mitabex;

import java.util.Vector;

import javax.microedition.io.Connection;

/** Test connection: keeps every command the bot sends, as the wire text ("t l N", "map move S N"). */
final class SentLog implements ChatSession {
    /**
     * Add, all and clear are synchronized here, because scheduled task steps append from other
     * threads.
     */
    final Vector sent = new Vector();

    /** A logged-in Mitabex whose connection is a new SentLog. */
    static SentLog install() throws Exception {
        Mitabex m = Mitabex.getInstance() != null ? Mitabex.getInstance() : new Mitabex();
        SentLog log = new SentLog();
        // Replaces Mitabex's private connection, so every command lands in this log and no socket
        // is opened.
        RoundTripTest.set(m, "connection", log);
        Mitabex.loginState = 1;
        AutoUseManager.setPlatform(m);
        return log;
    }

    public synchronized void sendCommand(String command) { sent.addElement(command); }
    /**
     * Recorded as the marker "<disconnect>", which the task tests look for.
     */
    public void disconnect() { sendCommand("<disconnect>"); }
    /**
     * No socket stands behind this session.
     */
    public Connection getConnection() { return null; }
    public void walk(int code) { sendCommand("t l " + code); }
    public void walkTo(String map, int entry) { sendCommand("map move " + map + " " + entry); }
    public void send(String command) { sendCommand(command); }

    synchronized String all() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < sent.size(); i++) b.append(sent.elementAt(i)).append('|');
        return b.toString();
    }

    /** The log so far, after waiting ms for scheduled steps. */
    String after(long ms) throws InterruptedException {
        // Only sleeps; it does not poll, so ms must cover the slowest scheduled step.
        Thread.sleep(ms);
        return all();
    }

    synchronized void clear() { sent.removeAllElements(); }
}
