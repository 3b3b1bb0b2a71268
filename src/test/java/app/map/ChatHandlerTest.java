/*
 * Exercises ChatHandler's private-chat store. Messages built by im are parsed into Conversation
 * records, kept ordered by latest time, trimmed to 22, persisted, and read back by a new
 * ChatHandler. The class setup installs a MicroEmulator proxy that answers only with a
 * MemoryRecordStoreManager, so every ChatHandler in the JVM shares one in-memory store. Each test
 * first sends "<imSure1" to start from an empty history, then clears the command queue.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

import stubs.game.GameServer;

/** The private-chat history: its records, its order and trimming, and deleting. */
public class ChatHandlerTest {

    private ChatHandler chat;

    @BeforeClass
    public static void memoryRecordStores() {
        final MemoryRecordStoreManager rms = new MemoryRecordStoreManager();
        // Every other MicroEmulator method returns null, so only record-store access works through
        // this bridge.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        return "getRecordStoreManager".equals(m.getName()) ? rms : null;
                    }
                }));
    }

    @Before
    public void empty() throws Exception {
        MapCanvasTest.prepare();
        chat = new ChatHandler();
        chat.handleCommand("<imSure1");
        // Cleared after the command, so later checks on the queue's last element see only what the
        // test itself caused.
        GameMain.commandQueue.removeAllElements();
    }

    static String im(long time, String from, String text) {
        // Inside the parentheses, separator-joined fields carry the time, the sender id, "nick"
        // plus that id, and "rel". The message text follows the closing markup.
        return "<msg(im:" + time + "\u001d" + from + "\u001dnick" + from + "\u001drel)>" + text;
    }

    @Test
    public void messagesAreStoredSortedByLatestAndTrimmedTo22() throws Exception {
        // Friends 1 to 22 with times 101 to 122 fill the limit exactly.
        for (int i = 1; i <= 22; i++) {
            chat.parseMessage(im(100 + i, "" + i, "hi"), false);
        }
        chat.parseMessage(im(101, "1", "hi"), false); // a duplicate time adds nothing
        chat.parseMessage(im(200, "1", "again"), false); // friend 1 becomes the newest
        chat.parseMessage(im(150, "23", "new"), false); // 23 conversations: the oldest (2) goes
        assertEquals(22, chat.conversations.size());
        // Sorted oldest first: friend 2 (time 102) was trimmed, so 3 (time 103) leads, and friend
        // 1 at time 200 is last.
        assertEquals("3", ((Conversation) chat.conversations.firstElement()).friendId);
        assertEquals("1", ((Conversation) chat.conversations.lastElement()).friendId);
        // unreadCount counts each accepted message, 22 plus "again" plus "new" = 24. It is not
        // lowered when friend 2 is trimmed, and the duplicate adds nothing.
        assertEquals(24, chat.unreadCount);
        chat.parseMessage(im(50, "24", "old"), false); // older than all 22: dropped at once
        // a restart loads them back from "im", without the dropped ones
        ChatHandler again = new ChatHandler();
        assertEquals(22, again.conversations.size());
        Conversation one = null;
        for (int i = 0; i < again.conversations.size(); i++) {
            if ("1".equals(((Conversation) again.conversations.elementAt(i)).friendId)) {
                one = (Conversation) again.conversations.elementAt(i);
            }
        }
        // Friend 1's record keeps both messages, and latestTime follows the newer one.
        assertEquals(2, one.messages.size());
        assertEquals(200, one.latestTime);
    }

    @Test
    public void friendListGoesOutWithItsPrefixAndIsAnswered() throws Exception {
        // Logs in as "flist"; the friend-list request goes out with the command's prefix, and the
        // answer comes back as a "<pmg>" line in the command queue.
        GameServer server = BattleScreenTest.online("flist");
        chat.handleCommand("<imAcc  flist");
        // Network.flush pushes pending output each round; the wait lasts about five seconds at
        // most.
        for (int i = 0; i < 500 && !GameMain.commandQueue.contains("<pmg>好友列表\u001d阿明"); i++) {
            Network.flush();
            Thread.sleep(10);
        }
        Network.close();
        server.close();
        assertTrue(GameMain.commandQueue.contains("<pmg>好友列表\u001d阿明"));
    }

    @Test
    public void deleteMenuBackKeepsAndDeleteRemoves() throws Exception {
        chat.parseMessage(im(101, "5", "a"), false);
        chat.parseMessage(im(102, "6", "b"), false);
        // A last field of 0 is the menu's back answer and removes nothing; 1 deletes friend 5.
        chat.handleCommand("<imDel 5 0");
        assertEquals(2, chat.conversations.size());
        chat.handleCommand("<imDel 5 1");
        assertEquals(1, chat.conversations.size());
        // A new handler reads the store, showing that the deletion was persisted.
        assertEquals(1, new ChatHandler().conversations.size());
        // Deleting also queues the delete-choice menu again, with "<imDel " as its answer prefix.
        assertTrue(((String) GameMain.commandQueue.lastElement()).startsWith("<menu(x:\u001b<imDel )"));
    }
}
