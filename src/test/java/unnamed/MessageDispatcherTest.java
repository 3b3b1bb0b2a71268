/*
 * Feeds server frames through Utils.parseFrames into MessageDispatcher and records each
 * ServerListener callback as text through a Proxy. Rec writes arrays, battle data and chat
 * messages in a short form and can throw after recording, which shows that a failing listener does
 * not stop delivery to the next one. Other tests route experience lines through Mitabex into
 * PlayerStats and check that frames encoded by ServerConnection decode again in GameServer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.Test;

import stubs.game.GameServer;

/** Server lines to ServerListener callbacks, and the frames both ways between the client and the stand-in. */
public class MessageDispatcherTest {

    /** A listener that writes each call as "name(arg,arg)|"; with fail set it throws after writing. */
    static final class Rec implements InvocationHandler {
        final StringBuffer log = new StringBuffer();
        boolean fail;

        /**
         * Synchronized together with text(), because in RoundTripTest the callbacks arrive on
         * connection threads while the test polls.
         */
        public synchronized Object invoke(Object p, Method m, Object[] a) {
            log.append(m.getName()).append('(');
            for (int i = 0; a != null && i < a.length; i++) {
                Object x = a[i];
                // Arrays become items joined by '/'. For BattleActions, only the first character,
                // the status chained after it and the delay factor are written.
                if (x instanceof Object[]) {
                    Object[] v = (Object[]) x;
                    for (int j = 0; j < v.length; j++) log.append(j > 0 ? "/" : "").append(v[j]);
                } else if (x instanceof short[]) {
                    for (int j = 0; j < ((short[]) x).length; j++) log.append(j > 0 ? "/" : "").append(((short[]) x)[j]);
                } else if (x instanceof BattleActions) {
                    CharacterStatus me = (CharacterStatus) ((BattleActions) x).getCharacters().elementAt(0);
                    log.append(me).append('/').append(me.getNext()).append('/').append(((BattleActions) x).getDelayFactor());
                } else if (x instanceof ChatMessage) {
                    log.append(((ChatMessage) x).getSender());
                } else {
                    log.append(x);
                }
                // Commas go only between arguments.
                log.append(i < a.length - 1 ? "," : "");
            }
            log.append(")|");
            // The throw comes after the call is recorded, so the expected text still includes it.
            if (fail) throw new IllegalStateException("listener error");
            return null;
        }

        ServerListener listener() {
            // Every ServerListener method on the proxy goes to invoke.
            return (ServerListener) Proxy.newProxyInstance(ServerListener.class.getClassLoader(), new Class[] {ServerListener.class}, this);
        }

        synchronized String text() {
            return log.toString();
        }
    }

    static byte[] bytes(String s) throws Exception {
        return s.getBytes("UTF-8");
    }

    @Test
    public void linesAndRecordsReachEveryListenerEvenWhenOneThrows() throws Exception {
        Rec bad = new Rec();
        bad.fail = true;
        Rec good = new Rec();
        Vector v = new Vector();
        // The throwing listener comes first and the recording one is added afterwards, so the good
        // one sees every call only if dispatch goes on past the exception.
        v.addElement(bad.listener());
        MessageDispatcher d = new MessageDispatcher(v);
        d.addListener(good.listener());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(bytes("<r>login hero\n<room>梁山广场\n<r>npc 1000:ai;[0]交谈\n"
                + "<menu>你附近有\u001d物品\u001d金创药\u001e烧鹅\n<notice>欢迎\n<r>combat 1\n<r>act 1 第1回合\n"
                + "<r>endfight\n<r>cnt\n<r>busy\n<r>free\n<r>rest 1\n<r>kill 7\n<r>code 3\n<r>count 2 5\n"
                + "<r>state 90 40 30 20 3\n<pm>宋江\u001d宋江\u001d你好\n<sys>装备分解成功\n<r>npc x:bad\n你得到10两银子\n"
                + "<r>bye 再见\n"));
        // door list record: ids 5001 and 12002
        body.write(new byte[] {0, 0, 127, 'd', 0, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 18, 0,
            0, 0, (byte) 0x89, 0x13, 0, 0, (byte) 0xE2, 0x2E});
        Utils.parseFrames(body.toByteArray(), d);
        String expected = "onShorts(5001/12002)|onStart()|onWarning(梁山广场)|onNpcInfo(1000,ai;[0]交谈)|"
                + "onPromptDetail(你附近有,物品,金创药/烧鹅)|onNotice(欢迎)|onTable([],true,true,第1回合)|onReset()|"
                + "onIdle()|onDone()|onPause()|onFlag(true)|onLevel(7)|onCode(3)|onCounter(2,5)|setClient(HP 90 MP 40/HP 30 MP 20/3)|"
                + "onChatState(宋江)|onChatLine(装备分解成功)|onText(你得到10两银子)|onText(再见)|onFinish()|onRefresh()|";
        assertEquals(expected, good.text());
        assertEquals(expected, bad.text());
        // 'login hero' also sets Mitabex.selectedRole.
        assertEquals("hero", Mitabex.selectedRole);
    }

    /** Experience lines, as the stand-in sends them at a fight's end, reach 统计信息 through Mitabex. */
    @Test
    public void experienceLinesCountInTheStatistics() throws Exception {
        ScreenHostTest.device();
        PlayerStats.cinitclone();
        Vector v = new Vector();
        v.addElement(Mitabex.getInstance());
        Utils.parseFrames(bytes("<sys>你得到20点经验\n<sys>宠物得到10点经验\n<sys>你得到20点经验\n"), new MessageDispatcher(v));
        // Mitabex adds up experience by kind: two 20-point lines give 人物经验 40 and one pet line
        // gives 10, as the report's last two entries.
        ActionItem[] report = PlayerStats.buildReport();
        assertEquals("人物经验：40", report[report.length - 2].getLabel());
        assertEquals("宠物经验：10", report[report.length - 1].getLabel());
    }

    @Test
    public void clientFramesDecodeInTheStandIn() throws Exception {
        ServerConnection c = RoundTripTest.connection(new Vector());
        // A received header is queued before encoding, and the encoded frame starts with its four
        // bytes.
        ServerConnection.getReceivedHeaders(c).addElement(new byte[] {1, 2, 3, 4});
        byte[] ok = ServerConnection.encodePacket(c, bytes("ok\n"));
        byte[] cnt = ServerConnection.encodePacket(c, bytes("cnt\n"));
        assertEquals("01 02 03 04 00 06 6f 04 0e ", hex(ok));
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(ok);
        all.write(cnt);
        ByteArrayInputStream in = new ByteArrayInputStream(all.toByteArray());
        // The shared one-element array lets decode carry state from one frame to the next, so both
        // frames are read with it, in order.
        int[] seed = {0};
        assertEquals("ok\n", GameServer.decode(in, seed));
        assertEquals("cnt\n", GameServer.decode(in, seed));
        // an empty header with no data gives no frame
        ServerConnection.getReceivedHeaders(c).addElement(new byte[4]);
        assertEquals(null, ServerConnection.encodePacket(c, new byte[0]));
    }

    static String hex(byte[] b) {
        StringBuffer s = new StringBuffer();
        // 0x100 | byte keeps two hex digits once the leading 1 is dropped, so 0x0e prints as 0e.
        for (int i = 0; i < b.length; i++) s.append(Integer.toHexString(0x100 | b[i] & 0xFF).substring(1)).append(' ');
        return s.toString();
    }
}
