/*
 * Declares a session's operations: sending command text, disconnecting, exposing the underlying
 * connection, and two walk requests.
 */
package cn.mitabex.chatbot;

import javax.microedition.io.Connection;

public interface ChatSession {
    void sendCommand(String command);

    void disconnect();

    Connection getConnection();

    void walk(int code);

    void walkTo(String map, int entry);

    /** = sendCommand */
    void send(String command);
}
