package cn.mitabex.chatbot;

import javax.microedition.io.Connection;

/**
 * The session the client sends commands through and posts screen entries to.
 */
public interface ChatSession {
    void sendCommand(String command);

    void disconnect();

    Connection getConnection();

    void setStatus(int status);

    void addEntry(String text, int code);

    /** = sendCommand */
    void send(String command);

    /** = setStatus */
    void walk(int code);

    /** = setStatus */
    void sendAction(int code);

    /** = addEntry */
    void walkTo(String map, int entry);
}
