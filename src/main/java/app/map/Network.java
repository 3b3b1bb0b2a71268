package app.map;

import java.io.DataInputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import cn.mitabex.chatbot.Utils;

/**
 * The connection to the game server at the JAD property Game-Host ("host:port").
 * start(0, null): the first-run network test; it opens and closes a connection, saves "ua_finish"
 * when that worked and always ends with <r>finish_getua in the incoming queue.
 * start(1, loginLine): logs in with the raw line (account \u001f password \u001e borough \n) and
 * then reads server frames into GameMain.commandQueue until the connection ends.
 * Server frame: H0..H3 | K0 K1 | body, length (K0 | K1 << 8) ^ 0xA5A5, body chained XOR with key K0;
 * the body is text lines ending in '\n' and binary records whose first byte is 0..8: tag 126
 * (b0 b1 7E name \0 lenLE16 data) is a downloaded map for GameMain.pendingMap/mapData, any other is
 * [lenHi lenLo] and len more bytes, queued whole. Client frame: the server's latest H | L0 L1 |
 * body chained XOR with key L0, where per frame seed = seed * 214013 + 2531011 (0 at login),
 * k = (((seed & 0xF0000) >>> 16) + H0) & 0xF and L = the body length rotated right by k in 16 bits.
 */
public final class Network implements Runnable {

    private static StreamConnection connection;
    private static OutputStream out;
    private static byte[] header;
    private static int seed;
    private final int mode;
    private final Object arg;

    private Network(int mode, Object arg) {
        this.mode = mode;
        this.arg = arg;
    }

    public static void start(int mode, Object arg) {
        new Thread(new Network(mode, arg)).start();
    }

    public void run() {
        StreamConnection c = null;
        try {
            // Game-Host is looked up as a saved setting first, then as the JAD property.
            c = (StreamConnection) Connector.open("socket://" + GameMain.getSetting("Game-Host"), Connector.READ_WRITE, false);
            if (this.mode == 0) {
                // The test only opens a socket; nothing is sent.
                c.close();
                GameMain.putSetting("ua_finish", "1");
            } else {
                this.session(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failed login clears the hourglass and tells the player; the test reports
            // through finish_getua in every case.
            if (this.mode != 0) {
                GameMain.requestState = -1;
                GameMain.commandQueue.addElement("<pmg>连接中断\u001d无法连接游戏服务器，请稍后再试。");
            }
        }
        if (this.mode == 0) {
            GameMain.commandQueue.addElement("<r>finish_getua");
        }
    }

    private void session(StreamConnection c) throws Exception {
        // Closes any earlier session; its reader then finds connection changed and ends without a
        // message.
        close();
        DataInputStream in = c.openDataInputStream();
        OutputStream o = c.openOutputStream();
        // The login line goes raw, neither framed nor XORed.
        o.write(((String) this.arg).getBytes("UTF-8"));
        o.flush();
        // header stays null until the first server frame, so flush sends nothing before it; seed
        // restarts at 0.
        synchronized (Network.class) {
            connection = c;
            out = o;
            header = null;
            seed = 0;
        }
        try {
            while (connection == c) {
                byte[] head = new byte[6];
                in.readFully(head);
                byte[] body = new byte[Utils.decodeHeaderKey(head)];
                in.readFully(body);
                Utils.xorDecode(body, head[4]);
                synchronized (Network.class) {
                    // Each server header becomes H in the next client frame.
                    header = head;
                }
                read(body);
            }
        } catch (Exception e) {
            // a newer login closed this connection: nothing to report
            synchronized (Network.class) {
                if (connection == c) {
                    throw e;
                }
            }
        } finally {
            // An older session whose connection was replaced leaves the newer one open.
            if (connection == c) {
                close();
            }
        }
    }

    /** Queues the lines and records of one frame body. */
    static void read(byte[] body) throws Exception {
        int i = 0;
        while (i < body.length) {
            int b = body[i] & 255;
            if (b <= 8) {
                // A byte 0..8 starts a binary record, so text lines never start with one; 126 at
                // offset 2 marks a map.
                if (body[i + 2] == 126) {
                    int end = i + 3;
                    while (body[end] != 0) {
                        ++end;
                    }
                    // The map length is little-endian: bytes 0x10 0x02 give 0x0210 = 528.
                    int len = (body[end + 1] & 255) | (body[end + 2] & 255) << 8;
                    byte[] data = new byte[len];
                    System.arraycopy(body, end + 3, data, 0, len);
                    GameMain.mapData = data;
                    GameMain.pendingMap = new String(body, i + 3, end - i - 3, "UTF-8");
                    // A map arriving clears the hourglass.
                    GameMain.requestState = -1;
                    i = end + 3 + len;
                } else {
                    // The length is big-endian plus the 2 length bytes: 0x01 0x04 gives 260 + 2 =
                    // 262 bytes queued, length included.
                    byte[] record = new byte[(b << 8 | body[i + 1] & 255) + 2];
                    System.arraycopy(body, i, record, 0, record.length);
                    GameMain.commandQueue.addElement(record);
                    i += record.length;
                }
            } else {
                int end = i;
                // A last line without '\n' is still queued whole.
                while (end < body.length && body[end] != '\n') {
                    ++end;
                }
                GameMain.commandQueue.addElement(new String(body, i, end - i, "UTF-8"));
                i = end + 1;
            }
        }
    }

    /** Sends the outbox as one frame once the server has given its header. */
    static synchronized void flush() {
        // Commands wait in the outbox until a session is up and the server has sent a frame.
        if (out == null || header == null || GameMain.outbox.size() == 0) {
            return;
        }
        StringBuffer text = new StringBuffer();
        while (GameMain.outbox.size() > 0) {
            text.append((String) GameMain.outbox.elementAt(0)).append('\n');
            GameMain.outbox.removeElementAt(0);
        }
        try {
            byte[] body = text.toString().getBytes("UTF-8");
            // The seed wraps in 32 bits and steps once per frame built.
            seed = seed * 214013 + 2531011;
            // k is always 0-15: seed bits 16-19 plus H0, keeping the low 4 bits.
            int k = (((seed & 0xF0000) >>> 16) + header[0]) & 0xF;
            int n = body.length;
            // Rotates n right by k in 16 bits: n 5, k 1 gives 0x28002, low 16 bits 0x8002. With k
            // 0, n stays as it is.
            int r = n << (16 - k) | n >>> k;
            byte[] frame = new byte[6 + n];
            System.arraycopy(header, 0, frame, 0, 4);
            frame[4] = (byte) r;
            frame[5] = (byte) (r >> 8);
            // The chain starts from L0, and each encoded byte is the key for the next.
            byte prev = frame[4];
            for (int j = 0; j < n; ++j) {
                prev = frame[6 + j] = (byte) (body[j] ^ prev);
            }
            out.write(frame);
            out.flush();
        } catch (Exception e) {
            // A failed write ends the session; the commands already taken from the outbox are not
            // queued again.
            close();
            GameMain.commandQueue.addElement("<pmg>连接中断\u001d与游戏服务器的连接已断开。");
        }
    }

    static synchronized void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (Exception e) {
        }
        // These are cleared even if close throws, so flush stops and a reader's connection == c
        // test fails.
        connection = null;
        out = null;
        header = null;
    }
}
