package unnamed;

import cn.mitabex.chatbot.BotConfig;
import cn.mitabex.chatbot.Mitabex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.HttpConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

/**
 * Logs in: asks the verification server (the licence check) first; only when it accepts, opens the
 * game socket with retries, writes the handshake and starts the reader and writer. A refusal ends
 * the login with the error shown (the listeners get onFinish).
 *
 * App properties: Verify-Host (host:port of the verification server, else the serverUrl) and
 * Proxy-Host (host:port of the proxy used when the connection mode is 2, else 10.0.0.172:80).
 */
public final class LoginTask implements Runnable {
    private final ServerConnection connection;

    LoginTask(ServerConnection connection) {
        this.connection = connection;
    }

    public final void run() {
        Mitabex app = Mitabex.getInstance();
        BotConfig config = BotConfig.getInstance();
        String host = app.getAppProperty("Verify-Host");
        String url = new StringBuffer(host != null ? "http://" + host : ServerConnection.getServerUrl(connection))
                .append(ServerConnection.getPath(connection)).append(config.getAccountName()).toString();
        String server = verify(url);
        // Null means refused; verify has already set the error text for an HTTP refusal or
        // failure.
        if (server == null) {
            app.showInfo(ServerConnection.getErrorText(connection));
            // Listeners get onFinish, so a refused login ends instead of waiting.
            ServerConnection.getDispatcher(connection).finish();
            return;
        }
        try {
            String proxy = app.getAppProperty("Proxy-Host");
            // In mode 2 the socket goes to the proxy; otherwise it goes straight to the server
            // verify returned.
            String address = config.getMode() == 2 ? "socket://" + (proxy != null ? proxy : "10.0.0.172:80") : "socket://" + server;
            // Route data is "LEVEL MAP CHAPTER", for example "30 1 2".
            config.setRouteData(new StringBuffer().append(config.getLevel()).append(' ').append(config.getMapId())
                    .append(' ').append(config.getChapter()).toString());
            ByteArrayOutputStream handshake = new ByteArrayOutputStream();
            // In mode 2 the connect packet must come before the map packet in the handshake.
            if (config.getMode() == 2) {
                handshake.write(config.toConnectPacket());
            }
            handshake.write(config.toMapPacket());
            start(connection, (SocketConnection) RetryConnector.connect(new String[] {address}), handshake.toByteArray());
        } catch (IOException e) {
            // A failed connect or write ends the login like a refusal, with the exception text
            // shown.
            ServerConnection.setErrorText(connection, e.toString());
            app.showInfo(e.toString());
            ServerConnection.getDispatcher(connection).finish();
        }
    }

    /**
     * GETs the verification url; an accepted reply is "name=value" lines (sid, host, map, proxy,
     * key, label, server) and gives the game server's host:port. Anything else is a refusal: the
     * reply text (or the failure) becomes the error text and null is returned.
     */
    String verify(String url) {
        HttpConnection http = null;
        String reply = null;
        try {
            // Mode 1 is Connector.READ; false asks for no timeout exceptions.
            http = (HttpConnection) Connector.open(url, 1, false);
            InputStream in = http.openInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            // Reads the whole body byte by byte until end of stream.
            while ((b = in.read()) != -1) {
                bytes.write(b);
            }
            in.close();
            reply = new String(bytes.toByteArray(), "UTF-8");
            // Both status 200 and a body starting with "sid=" are required. Anything else falls
            // through to the refusal path with the body as error text.
            if (http.getResponseCode() == HttpConnection.HTTP_OK && reply.startsWith("sid=")) {
                BotConfig config = BotConfig.getInstance();
                Mitabex.sessionId = field(reply, "sid");
                config.setConnectHost(field(reply, "host"));
                config.setMapData(field(reply, "map"));
                config.setProxy(field(reply, "proxy"));
                config.setLoginKey(field(reply, "key"));
                config.setLabel(field(reply, "label"));
                // A reply without a server line returns null, which run treats as a refusal.
                return field(reply, "server");
            }
        } catch (IOException e) {
            reply = e.toString();
        } finally {
            // A failure while closing is ignored; the result is already decided.
            try {
                if (http != null) {
                    http.close();
                }
            } catch (IOException e) {
            }
        }
        ServerConnection.setErrorText(connection, new StringBuffer("\u9a8c\u8bc1\u5931\u8d25\uff1a").append(reply).toString());
        return null;
    }

    private static String field(String reply, String name) {
        // The leading "\n" lets the first line match like the rest, and stops "xsid=" matching
        // "sid=". Because of that one extra character, at is where the name starts in reply
        // itself.
        int at = ("\n" + reply).indexOf("\n" + name + "=");
        if (at < 0) {
            return null;
        }
        int end = reply.indexOf('\n', at);
        // For example, in "sid=7\nhost=h:1", host is found at 6 and the value starts at 6 + 4 + 1
        // = 11, giving "h:1". trim also drops a "\r" from CRLF lines.
        return reply.substring(at + name.length() + 1, end < 0 ? reply.length() : end).trim();
    }

    /**
     * The steps after verification: takes the opened socket, writes the raw handshake (login
     * line), resets the frame seed and starts the reader and writer.
     */
    static void start(ServerConnection c, SocketConnection socket, byte[] handshake) throws IOException {
        // The socket and streams are stored first. The handshake is flushed before startThreads,
        // so no other writer can put bytes ahead of it.
        ServerConnection.setSocket(c, socket);
        ServerConnection.setInput(c, socket.openInputStream());
        OutputStream out = socket.openOutputStream();
        ServerConnection.setOutput(c, out);
        out.write(handshake);
        out.flush();
        ServerConnection.resetSeed(c, 0);
        ServerConnection.startThreads(c);
    }
}
