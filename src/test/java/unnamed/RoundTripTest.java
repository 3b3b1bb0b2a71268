/*
 * Provides the pieces each login test needs. VerifyServer runs locally, and its address reaches
 * the app through getAppProperty on a Proxy MicroEmulator. A GameServer wraps BotWorld and records
 * command lines, and helpers build a ServerConnection, log it in over a socket, set private fields
 * and poll the ScreenHost console. Each ServerConnection starts its own login, which VerifyServer
 * refuses: connection() waits for that to close, and login() then opens the game socket and starts
 * LoginTask on it. The tests check the dispatched callbacks, the commands the server received,
 * logout with a second login, and a Mitabex session shown in the shell.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import stubs.game.BotWorld;
import stubs.game.GameServer;
import stubs.game.Reply;
import stubs.game.World;
import stubs.verify.VerifyServer;

/** Login against the stand-ins: refused by the verification; behind it, the game link works. */
public class RoundTripTest {
    private static HttpServer verify;
    /**
     * The app properties that the proxy answers, shared by every test.
     */
    private static final Hashtable PROPS = new Hashtable();

    /** The app property Verify-Host points at the verification stand-in on this machine. */
    static synchronized void setUp() throws IOException {
        // Only the first call starts VerifyServer. Port 0 lets the system pick a free port, which
        // is read back for Verify-Host.
        if (verify == null) {
            verify = VerifyServer.start(0);
            PROPS.put("Verify-Host", "127.0.0.1:" + verify.getAddress().getPort());
        }
        // Each call wraps the current emulator, so repeated calls stack proxies. Properties come
        // from PROPS and checkPermission answers 1. Every other call goes to the previous
        // emulator, or returns null if there was none.
        final MicroEmulator previous = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                        if ("getAppProperty".equals(m.getName())) return PROPS.get(a[0]);
                        if ("checkPermission".equals(m.getName())) return new Integer(1);
                        return previous == null ? null : m.invoke(previous, a);
                    }
                }));
        // Creates the singleton only when none exists yet.
        if (Mitabex.getInstance() == null) {
            new Mitabex();
        }
    }

    /** The bot stand-in on a free port; commands gets each command line it is sent. */
    static GameServer botServer(final Vector commands) throws IOException {
        final BotWorld bot = new BotWorld();
        // Only command lines are recorded, and login lines go straight to BotWorld.
        return GameServer.start(new World() {
            public void login(String line, Reply out) throws IOException {
                bot.login(line, out);
            }

            public void command(String line, Reply out) throws IOException {
                commands.addElement(line);
                bot.command(line, out);
            }
        });
    }

    /** A connection whose own login has been refused by the verification stand-in. */
    static ServerConnection connection(Vector listeners) throws Exception {
        setUp();
        ServerConnection c = new ServerConnection(listeners);
        // Waits up to 10 s for VerifyServer's refusal to close the connection's own login.
        for (int i = 0; i < 200 && !ServerConnection.isClosed(c); i++) Thread.sleep(50);
        return c;
    }

    @Test
    public void verificationRefusalEndsTheLogin() throws Exception {
        MessageDispatcherTest.Rec rec = new MessageDispatcherTest.Rec();
        Vector listeners = new Vector();
        listeners.addElement(rec.listener());
        ServerConnection c = connection(listeners);
        // A refused login produces onFinish and no other callback.
        assertEquals("onFinish()|", rec.text());
        assertTrue(ServerConnection.getErrorText(c), ServerConnection.getErrorText(c).indexOf(VerifyServer.REFUSAL) >= 0);
        assertTrue(ServerConnection.isClosed(c));
        assertNull(c.getConnection()); // nothing after the verification ran
    }

    /** Behind the check: the test's own calls open the socket and send the login line. */
    static void login(ServerConnection c, int port) throws Exception {
        SocketConnection s = (SocketConnection) RetryConnector.connect(new String[] {"socket://127.0.0.1:" + port});
        LoginTask.start(c, s, "hero\u001fpw\u001emap|1 1 1\n".getBytes("UTF-8"));
    }

    private static void waitFor(MessageDispatcherTest.Rec rec, String call) throws Exception {
        // Polls for up to 5 s, then fails with the recorded text if the call is still missing.
        for (int i = 0; i < 100 && rec.text().indexOf(call) < 0; i++) Thread.sleep(50);
        assertTrue(rec.text(), rec.text().indexOf(call) >= 0);
    }

    @Test
    public void logsInDispatchesAnswersSendsLogsOutAndLogsInAgain() throws Exception {
        final Vector commands = new Vector();
        final BotWorld bot = new BotWorld();
        GameServer gs = GameServer.start(new World() {
            public void login(String line, Reply out) throws IOException {
                commands.addElement(line.substring(0, line.indexOf('\u001f')));
                bot.login(line, out);
            }

            public void command(String line, Reply out) throws IOException {
                commands.addElement(line);
                bot.command(line, out);
            }
        });
        MessageDispatcherTest.Rec rec = new MessageDispatcherTest.Rec();
        Vector listeners = new Vector();
        listeners.addElement(rec.listener());
        ServerConnection c = connection(listeners);
        login(c, gs.getPort());
        // Waits for onChatState(宋江) before checking how the callback text starts.
        waitFor(rec, "onChatState(宋江)");
        assertTrue(rec.text(), rec.text().startsWith("onFinish()|onStart()|onNotice(欢迎来到梁山)|onWarning(梁山广场)|onNpcInfo(1000,"));
        c.walk(5001);
        waitFor(rec, "onWarning(聚义厅)");
        c.walkTo("mapds/ywc", 101);
        c.send("npc 1002 q0");
        waitFor(rec, "onTable([],false,true,第1回合：强盗向你砍来)");
        // After the account name, the server sees the client's 'ok', then walk as 't l 5001',
        // walkTo as a map move and the raw send.
        assertEquals("[hero, ok, t l 5001, map move mapds/ywc 101, npc 1002 q0]", commands.toString());

        c.disconnect();
        Thread.sleep(300);
        c.send("cnt"); // not sent any more
        // A new connection on the same listeners logs in again. Only 'hero' and 'ok' are added,
        // which shows that the 'cnt' after disconnect never reached the server.
        ServerConnection again = connection(listeners);
        login(again, gs.getPort());
        for (int i = 0; i < 100 && commands.size() < 7; i++) Thread.sleep(50);
        assertEquals("[hero, ok, t l 5001, map move mapds/ywc 101, npc 1002 q0, hero, ok]", commands.toString());
        // one finish per refused verification, none for the logout
        assertEquals(2, Utils.split(rec.text(), "onFinish").length - 1);
        again.disconnect();
        gs.close();
    }

    static void set(Object o, String field, Object value) throws Exception {
        // getDeclaredField searches only the object's own class, so inherited fields cannot be set
        // this way. Private fields can, after setAccessible.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static String console(ScreenHost shell) throws Exception {
        // Reads ScreenHost's private entries list, and its toString is the console text.
        java.lang.reflect.Field f = ScreenHost.class.getDeclaredField("entries");
        f.setAccessible(true);
        return f.get(shell).toString();
    }

    static boolean waitUntil(ScreenHost shell, String text) throws Exception {
        // Polls for up to 5 s and returns the result, so callers can print the console when the
        // assertion fails.
        for (int i = 0; i < 100 && console(shell).indexOf(text) < 0; i++) Thread.sleep(50);
        return console(shell).indexOf(text) >= 0;
    }

    /** Mitabex's own login is refused; behind the check its session logs in: lines, a server menu, skills, logout. */
    @Test
    public void mitabexLogsInShowsLinesAndMenusAndLogsOut() throws Exception {
        ScreenHostTest.device();
        GameServer gs = GameServer.start(new BotWorld());
        setUp();
        Mitabex m = Mitabex.getInstance();
        ScreenHost shell = new ScreenHost();
        set(m, "screen", shell); // the shell startApp makes
        // Gives the task controller and the auto-use manager this Mitabex and resets the config
        // form's lists. loginState starts at 0, so the successful login must set it to 1.
        TaskController.setGame(m);
        AutoUseManager.setPlatform(m);
        ConfigForm.cinitclone();
        Mitabex.loginState = 0;
        cn.mitabex.chatbot.BotConfig config = new cn.mitabex.chatbot.BotConfig();
        config.setAccountName("hero");
        config.setPassword("pw");
        m.startLogin(); // 登录
        assertTrue(console(shell), waitUntil(shell, VerifyServer.REFUSAL));
        ServerConnection c = (ServerConnection) m.getConnection();
        config.setLabel("一区 梁山"); // as the accepted verification gives it
        login(c, gs.getPort());
        assertTrue(console(shell), waitUntil(shell, "你到了梁山广场"));
        assertEquals(1, Mitabex.loginState);
        assertTrue(console(shell), console(shell).indexOf("欢迎来到梁山") > 0);
        c.send("1 4"); // 组队管理: the server's menu opens in the shell
        for (int i = 0; i < 100 && !shell.isMenuOpen(); i++) Thread.sleep(50);
        assertEquals("创建队伍", shell.getSelected().getLabel());
        shell.select(); // "1 4 1"
        assertTrue(console(shell), waitUntil(shell, "队伍里只有你一人"));
        // 1 s after login: the label, and the skill lists fill the 战斗 settings
        assertTrue(console(shell), waitUntil(shell, "一区 梁山"));
        // Waits for the skill replies. Each list starts with 普通攻击, followed by the names the
        // server sent.
        for (int i = 0; i < 100 && ConfigForm.getAttackNames().size() < 2; i++) Thread.sleep(50);
        assertEquals("[普通攻击, 横扫, 火球]", ConfigForm.getSkillNames().toString());
        assertEquals("[普通攻击, 撕咬]", ConfigForm.getAttackNames().toString());
        m.reconnect(); // 注销
        // Logout resets loginState and closes the connection.
        assertEquals(0, Mitabex.loginState);
        assertTrue(ServerConnection.isClosed(c));
        set(m, "screen", null);
        gs.close();
    }
}
