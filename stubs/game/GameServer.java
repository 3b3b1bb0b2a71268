/*
 * Stand-in for the game server (not a rebuilt game). On 127.0.0.1 it reads the client's raw login
 * line (an optional "CONNECT ..." block before it is skipped), hands it to World.login, then decodes
 * the client's frames into command lines for World.command, and sends what the World gathers as
 * server frames.
 *
 * Start: java -cp <classes> stubs.game.GameServer <bot|map> <port>
 *
 * Client -> server frame: H0..H3 | L0 L1 | body. Per frame seed = seed*214013 + 2531011 (0 at login),
 * k = (((seed & 0xF0000) >>> 16) + H0) & 0xF, length n = 16-bit rotate left of (L0 | L1<<8) by k,
 * body chained XOR with key L0 (ServerConnection.encodePacket).
 * Server -> client frame: H0..H3 | K0 K1 | body, len(body) = (K0 | K1<<8) ^ 0xA5A5, body chained
 * XOR with key K0 (Utils.decodeHeaderKey / Utils.xorDecode). H is always HEADER.
 * Raw lines the client writes after its login line (e.g. "#maps 60", "#chs") are passed to
 * World.command as they are.
 */
package stubs.game;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class GameServer implements Runnable {

    /** the fixed 4-byte header of every server frame, used by the client for its own frames */
    public static final byte[] HEADER = {1, 2, 3, 4};

    private final ServerSocket server;
    private final World world;
    private final String worldClass;

    private GameServer(int port, World world, String worldClass) throws IOException {
        this.server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        this.world = world;
        this.worldClass = worldClass;
    }

    public static void main(String[] args) throws Exception {
        String kind = args.length > 0 ? args[0] : "bot";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8001;
        String cls = "map".equals(kind) ? "stubs.game.MapWorld" : "stubs.game.BotWorld";
        GameServer gs = new GameServer(port, null, cls);
        System.out.println("game stand-in (" + kind + ") on 127.0.0.1:" + gs.getPort());
        gs.run();
    }

    /** starts in-process on a free port; every connection is answered by the given world */
    public static GameServer start(World world) throws IOException {
        GameServer gs = new GameServer(0, world, null);
        Thread t = new Thread(gs, "game stand-in");
        t.setDaemon(true);
        t.start();
        return gs;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                final World w = world != null ? world : (World) Class.forName(worldClass).getDeclaredConstructor().newInstance();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        serve(s, w);
                    }
                }, "game stand-in client");
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void serve(Socket s, World w) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            final OutputStream out = s.getOutputStream();
            Frames reply = new Frames(out);
            String line = readLine(in);
            if (line != null && line.startsWith("CONNECT ")) {
                readLine(in); // the fixed bytes and "kawa" line of the CONNECT block
                line = readLine(in);
            }
            if (line == null) {
                return;
            }
            w.login(line, reply);
            reply.flush();
            int[] seed = {0};
            while (true) {
                in.mark(1);
                int b = in.read();
                if (b < 0) {
                    break;
                }
                String payload;
                if (b == (HEADER[0] & 0xFF)) {
                    in.reset();
                    payload = decode(in, seed);
                } else {
                    in.reset();
                    payload = readLine(in);
                }
                String[] lines = payload.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    if (lines[i].length() > 0) {
                        w.command(lines[i], reply);
                    }
                }
                reply.flush();
            }
        } catch (EOFException e) {
            // client went away
        } catch (IOException e) {
            if (!s.isClosed()) {
                System.err.println("game stand-in: " + e);
            }
        } finally {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    /** reads one raw line up to '\n' (excluded), UTF-8; null at end of stream */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                return b.size() == 0 ? null : b.toString("UTF-8");
            }
            b.write(c);
        }
        return b.toString("UTF-8");
    }

    /** reads and decodes one client frame; seed[0] is this connection's seed, advanced once */
    public static String decode(InputStream in, int[] seed) throws IOException {
        DataInputStream din = new DataInputStream(in);
        byte[] head = new byte[6];
        din.readFully(head);
        seed[0] = seed[0] * 214013 + 2531011;
        int k = (((seed[0] & 0xF0000) >>> 16) + head[0]) & 0xF;
        int l = (head[4] & 0xFF) | ((head[5] & 0xFF) << 8);
        int n = ((l << k) | (l >>> (16 - k))) & 0xFFFF;
        byte[] body = new byte[n];
        din.readFully(body);
        byte prev = head[4];
        for (int j = 0; j < n; j++) {
            byte e = body[j];
            body[j] ^= prev;
            prev = e;
        }
        return new String(body, "UTF-8");
    }

    /** one server frame around the given body */
    public static byte[] frame(byte[] body) {
        int key = body.length ^ 0xA5A5;
        byte[] f = new byte[6 + body.length];
        System.arraycopy(HEADER, 0, f, 0, 4);
        f[4] = (byte) key;
        f[5] = (byte) (key >> 8);
        byte prev = f[4];
        for (int j = 0; j < body.length; j++) {
            f[6 + j] = (byte) (body[j] ^ prev);
            prev = f[6 + j];
        }
        return f;
    }

    /** gathers lines and records, sends them as one frame on flush */
    static final class Frames implements Reply {
        private final OutputStream out;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        Frames(OutputStream out) {
            this.out = out;
        }

        public void line(String text) {
            try {
                body.write((text + "\n").getBytes("UTF-8"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        public void record(byte[] data) {
            body.write(data, 0, data.length);
        }

        public synchronized void flush() throws IOException {
            if (body.size() == 0) {
                return;
            }
            out.write(frame(body.toByteArray()));
            out.flush();
            body.reset();
        }
    }
}
