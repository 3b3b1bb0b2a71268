package unnamed;

import cn.mitabex.chatbot.Utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads server frames until the session is closed: 4-byte header (kept for the client's own
 * frames), 2 key bytes giving the body length (Utils.decodeHeaderKey), then the chained-XOR body,
 * which goes to Utils.parseFrames. A lost link closes the session and ends it for every listener.
 */
public final class InputReaderTask implements Runnable {
    private final ServerConnection connection;

    InputReaderTask(ServerConnection connection) {
        this.connection = connection;
    }

    public final void run() {
        try {
            while (!ServerConnection.isClosed(connection)) {
                // Six bytes: the 4-byte header followed by the 2 key bytes.
                byte[] head = read(6);
                ServerConnection.setLastBytes(connection, head);
                // The body length comes from the key bytes, and head byte 4 seeds the XOR decode.
                byte[] body = read(Utils.decodeHeaderKey(head));
                Utils.xorDecode(body, head[4]);
                // Only the first four bytes are kept for each frame, in arrival order.
                byte[] header = new byte[4];
                System.arraycopy(head, 0, header, 0, 4);
                ServerConnection.getReceivedHeaders(connection).addElement(header);
                Utils.parseFrames(body, ServerConnection.getDispatcher(connection));
            }
        } catch (IOException e) {
            // A failure after the session is closed is ignored. Only a loss while open disconnects
            // and finishes the dispatcher.
            if (!ServerConnection.isClosed(connection)) {
                connection.disconnect();
                ServerConnection.getDispatcher(connection).finish();
            }
        }
    }

    /** reads exactly n bytes into the received buffer */
    private byte[] read(int n) throws IOException {
        InputStream in = ServerConnection.getInput(connection);
        ServerConnection.setReceivedBuffer(connection, new byte[n]);
        ServerConnection.setReceivedLength(connection, 0);
        // A read may return fewer bytes than asked, so this loops until n bytes have arrived.
        while (ServerConnection.getReceivedLength(connection) < n) {
            int got = ServerConnection.getReceivedLength(connection);
            int r = in.read(ServerConnection.getReceivedBuffer(connection), got, n - got);
            // End of stream in mid-frame ends the reader through the IOException handler.
            if (r < 0) {
                throw new EOFException();
            }
            ServerConnection.setReceivedLength(connection, got + r);
        }
        return ServerConnection.getReceivedBuffer(connection);
    }
}
