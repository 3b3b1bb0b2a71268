/*
 * Stand-in for the bot's verification server (/yz/s1/s1.php, the licence check). It ALWAYS REFUSES:
 * every request gets the refusal text below and nothing that LoginTask would accept.
 *
 * Start: java -cp <classes> stubs.verify.VerifyServer <port>
 */
package stubs.verify;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public final class VerifyServer implements HttpHandler {

    public static final String REFUSAL = "账号未通过验证";

    public static void main(String[] args) throws IOException {
        HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("verification stand-in (always refuses) on 127.0.0.1:" + s.getAddress().getPort());
    }

    /** starts on 127.0.0.1 (port 0 = a free one) */
    public static HttpServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", new VerifyServer());
        s.start();
        return s;
    }

    public void handle(HttpExchange ex) throws IOException {
        byte[] body = REFUSAL.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
