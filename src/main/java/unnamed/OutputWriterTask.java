package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Sends the queued commands as frames (ServerConnection.encodePacket) once the server has given a
 * header, until the session is closed; then closes the socket, which also ends the reader.
 */
public final class OutputWriterTask implements Runnable {
    private final ServerConnection connection;

    OutputWriterTask(ServerConnection connection) {
        this.connection = connection;
    }

    public final void run() {
        Vector outgoing = ServerConnection.getOutgoing(connection);
        OutputStream out = ServerConnection.getOutput(connection);
        try {
            while (!ServerConnection.isClosed(connection)) {
                // Polls every 50 ms while nothing is queued or no header has arrived; queued
                // commands wait.
                if (outgoing.isEmpty() || ServerConnection.getReceivedHeaders(connection).isEmpty()) {
                    Thread.sleep(50);
                    continue;
                }
                // The head is encoded before it is removed, so each command is taken exactly once.
                byte[] packet = ServerConnection.encodePacket(connection, (byte[]) outgoing.elementAt(0));
                outgoing.removeElementAt(0);
                // A null frame means that command is dropped without a write.
                if (packet != null) {
                    out.write(packet);
                    out.flush();
                }
            }
        } catch (Exception e) {
            // a failed write is left to the reader, which sees the closed socket
        }
        try {
            // Closed output first, then input, then socket. An IOException skips the closes after
            // it.
            out.close();
            ServerConnection.getInput(connection).close();
            ServerConnection.getSocket(connection).close();
        } catch (IOException e) {
        }
    }
}
