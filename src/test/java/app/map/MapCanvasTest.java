/*
 * Builds MapCanvas from the map file "/m1.sj" and from binary packets made by packet. It then
 * checks loading, actor records and the player cap, step and place packets, arrow-key walking, NPC
 * talk, the '#' shortcut and the dice board. map gives each test the same start: type 1 names the
 * map, type 4 carries six-field actor records, and "<r>walk 1" follows them. prepare is shared
 * with BattleScreenTest and ChatHandlerTest. ticks raises frameCount and sends MapCanvas the same
 * idle key code before each paint.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The map from "/m1.sj", the packets that fill it, walking and the dice board. */
public class MapCanvasTest {

    /** [lenHi][lenLo][type] then ints (one byte, or 0x7F lo hi) and strings ([0x80+n+1] bytes 0). */
    static byte[] packet(int type, Object[] fields) throws Exception {
        // The two length bytes are written as 0 and patched at the end. Only the low one gets a
        // value, the size after them: packet(1, {"m1.sj"}) is 0,0,1,0x86, five bytes and 0, so
        // p[1] = 8.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0);
        b.write(0);
        b.write(type);
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] instanceof String) {
                byte[] u = ((String) fields[i]).getBytes("UTF-8");
                // The length byte counts the text plus its trailing zero, so "m1.sj" gives 0x80 +
                // 5 + 1 = 0x86.
                b.write(0x80 + u.length + 1);
                b.write(u);
                b.write(0);
            } else {
                int v = ((Integer) fields[i]).intValue();
                // One byte covers -128 to 126, because 0x7F marks a two-byte value with the low
                // byte first: 1001 becomes 0x7F, 0xE9, 0x03.
                if (v >= -128 && v <= 126) {
                    b.write(v);
                } else {
                    b.write(0x7F);
                    b.write(v & 255);
                    b.write(v >> 8 & 255);
                }
            }
        }
        byte[] p = b.toByteArray();
        p[1] = (byte) (p.length - 2);
        return p;
    }

    static Object[] f(Object a, Object b, Object c, Object d, Object e, Object g) {
        return new Object[] {a, b, c, d, e, g};
    }

    static Integer i(int v) {
        return new Integer(v);
    }

    /** A map with the player (1) at (9,8), the NPC 1001 at (9,6) and free walking. */
    static MapCanvas map() throws Exception {
        // Queues, busy and running are reset because earlier tests can leave them set.
        GameMain.graphics = Image.createImage(240, 320).getGraphics();
        GameMain.commandQueue.removeAllElements();
        GameMain.outbox.removeAllElements();
        GameMain.busy = false;
        GameMain.running = false;
        MapCanvas m = new MapCanvas();
        GameMain.commandQueue.addElement(packet(1, new Object[] {"m1.sj"}));
        // Each record is a name, two further values, the id and then cell x and y.
        Object[] actors = new Object[12];
        System.arraycopy(f("me", i(91), i(0), i(1), i(9), i(8)), 0, actors, 0, 6);
        System.arraycopy(f("guide", i(60), i(0), i(1001), i(9), i(6)), 0, actors, 6, 6);
        GameMain.commandQueue.addElement(packet(4, actors));
        GameMain.commandQueue.addElement("<r>walk 1");
        // 0 here, unlike the -2 seen when a fight takes over the scene.
        assertEquals(0, m.processMessages(GameMain.commandQueue));
        return m;
    }

    static void ticks(MapCanvas m, int n) {
        for (int k = 0; k < n; k++) {
            GameMain.frameCount++;
            m.handleKey(-1000);
            m.paint(GameMain.graphics);
        }
    }

    @Before
    public void reset() {
        prepare();
    }

    static void prepare() {
        GameMainTest.device();
        GameMain.commandQueue.removeAllElements();
        GameMain.maxNpc = 30;
        GameMain.images.put("icons", Image.createImage(192, 16)); // the strips by name, without a MIDlet
        GameMain.images.put("hang", Image.createImage(62, 22));
        GameMain.images.put("saizi", Image.createImage(252, 22));
    }

    @Test
    public void mapFileAndActorPacketsLoad() throws Exception {
        MapCanvas m = map();
        assertEquals(20, m.mapWidth);
        assertEquals(16, m.mapHeight);
        assertEquals(1, m.tiles.length);
        assertEquals(9, m.animatedCells.size()); // the animated water cells
        assertEquals(1001, m.cellEvent(36, 16, 0));
        assertEquals(2, m.actors.size());
        assertEquals(1, m.player.id);
        // All three packets were consumed.
        assertEquals(0, GameMain.commandQueue.size());
        // a high id carries its name colour in bits 12-15 (9 -> 1, yellow); rename and info line
        GameMain.commandQueue.addElement(packet(4, f("red", i(0), i(0), i(0x9005), i(3), i(3))));
        // Type 13 renames actor 5. Type 41 sets the second name of 1001 and ignores 777, which
        // matches nobody.
        GameMain.commandQueue.addElement(packet(13, new Object[] {i(5), "renamed"}));
        GameMain.commandQueue.addElement(packet(41, new Object[] {i(777), "gone"})); // nobody
        GameMain.commandQueue.addElement(packet(41, new Object[] {i(1001), "NPC"}));
        // Adding 5 makes three actors; type 6 with id 1 then removes the player record, so two
        // remain with the guide first.
        GameMain.commandQueue.addElement(packet(6, new Object[] {i(1)}));
        m.processMessages(GameMain.commandQueue);
        Actor red = (Actor) m.actors.lastElement();
        assertEquals(5, red.id);
        assertEquals(0xFFFF00, red.nameColors[0]);
        assertEquals("renamed", red.names[0]);
        assertEquals("NPC", ((Actor) m.actors.firstElement()).names[1]);
        assertEquals(2, m.actors.size());
    }

    @Test
    public void playerCapHoldsForEveryRecord() throws Exception {
        MapCanvas m = map();
        // The cap lets the player and p2 in and refuses p3, while the NPC 1002 in the same packet
        // still joins.
        GameMain.maxNpc = 2;
        Object[] a = new Object[18];
        System.arraycopy(f("p2", i(95), i(0), i(2), i(3), i(3)), 0, a, 0, 6);
        System.arraycopy(f("p3", i(95), i(0), i(3), i(4), i(3)), 0, a, 6, 6);
        System.arraycopy(f("npc", i(60), i(0), i(1002), i(5), i(3)), 0, a, 12, 6);
        GameMain.commandQueue.addElement(packet(4, a));
        m.processMessages(GameMain.commandQueue);
        assertEquals(4, m.actors.size()); // me, guide, p2 and the NPC; p3 is over the cap
    }

    @Test
    public void stepPacketsWalkOthersAndTeleportPlaces() throws Exception {
        MapCanvas m = map();
        GameMain.commandQueue.addElement(packet(5, new Object[] {i(0), i(1), i(6), i(1), i(8)}));
        m.processMessages(GameMain.commandQueue);
        // Four frames take the player from (9,8) to (10,9).
        ticks(m, 4);
        assertEquals(10, m.player.cellX);
        assertEquals(9, m.player.cellY);
        GameMain.commandQueue.addElement(packet(7, f(i(1), i(4), i(4), i(0), i(0), i(6))));
        m.processMessages(GameMain.commandQueue);
        // Type 7 places the player at once: cell 4 gives tileX 8, the last field becomes animState
        // 6, and pending steps are dropped.
        assertEquals(8, m.player.tileX);
        assertEquals(6, m.player.animState);
        assertNull(m.player.stepQueue);
    }

    @Test
    public void arrowKeysWalkWallsStopEventsTransferAndNpcsTalk() throws Exception {
        MapCanvas m = map();
        m.handleKey(-4); // right
        ticks(m, 3);
        // One step right from (9,8) ends on (10,8) and is reported as "w 6".
        assertEquals(10, m.player.cellX);
        assertEquals("w 6", GameMain.outbox.elementAt(0));
        // the wall along the top edge stops the player
        GameMain.commandQueue.addElement(packet(7, f(i(1), i(1), i(1), i(0), i(0), i(0))));
        m.processMessages(GameMain.commandQueue);
        GameMain.outbox.removeAllElements();
        m.handleKey(-1);
        ticks(m, 3);
        // The player was placed at (1,1); up is blocked, so cellY stays 1 and nothing is sent.
        assertEquals(1, m.player.cellY);
        assertEquals(0, GameMain.outbox.size());
        // stepping onto the event cell (18,8) asks for the transfer
        GameMain.commandQueue.addElement(packet(7, f(i(1), i(17), i(8), i(0), i(0), i(0))));
        m.processMessages(GameMain.commandQueue);
        // From (17,8) one step right reaches the event cell (18,8).
        m.handleKey(-4);
        ticks(m, 3);
        assertTrue(GameMain.outbox.contains("t l 1001"));
        // facing the NPC: its local text when the server sent one, else "o 1 <id>"
        GameMain.commandQueue.addElement(packet(7, f(i(1), i(9), i(7), i(0), i(0), i(0))));
        m.processMessages(GameMain.commandQueue);
        m.handleKey(-1);
        // From (9,7) the NPC at (9,6) is straight up. The press sends "o 1 1001", sets busy and
        // leaves the player in place.
        assertTrue(GameMain.outbox.contains("o 1 1001"));
        assertTrue(GameMain.busy);
        assertEquals(7, m.player.cellY);
        GameMain.commandQueue.addElement("<r>cnt");
        GameMain.commandQueue.addElement("<r>npc 1001:<pmg>hello");
        m.processMessages(GameMain.commandQueue);
        // After "<r>cnt" and a local text for 1001, facing it again queues "<pmg>hello" instead of
        // sending.
        m.handleKey(-1);
        assertEquals("<pmg>hello", GameMain.commandQueue.lastElement());
    }

    @Test
    public void hashTwiceOnTheMapOpensTheChatHistory() throws Exception {
        GameMain.currentScene = map();
        GameMain.popup.close();
        GameMain.screen.layers.removeAllElements();
        GameMain.tick('#');
        GameMain.tick('#');
        // Both presses go through the whole loop; opening either a popup or a panel counts.
        assertTrue(GameMain.popup.pages.size() > 0 || GameMain.screen.layers.size() > 0);
    }

    @Test
    public void diceBoardRollsAndWalksTheRing() throws Exception {
        MapCanvas m = map();
        // Seeded so the dice rolls repeat from run to run.
        GameMain.random = new Random(7);
        GameMain.commandQueue.addElement("<r>fu0 1,2,10");
        GameMain.commandQueue.addElement("<r>fu2 <msg>go");
        m.processMessages(GameMain.commandQueue);
        // fu0 places the player at (2,10).
        assertEquals(2, m.player.cellX);
        ticks(m, 60);
        // After 60 frames the player has left the start but still stands on the ring of x 2 to 6
        // and y 10 to 13.
        assertTrue(m.player.cellX != 2 || m.player.cellY != 10);
        int cx = m.player.cellX;
        int cy = m.player.cellY;
        assertTrue((cy == 10 || cy == 13) && cx >= 2 && cx <= 6 || (cx == 2 || cx == 6) && cy >= 10 && cy <= 13);
        // -7 leaves the board with "~quitfuweng", and "<r>fu1" then clears festival.
        m.handleKey(-7);
        assertTrue(GameMain.outbox.contains("~quitfuweng"));
        GameMain.commandQueue.addElement("<r>fu1");
        m.processMessages(GameMain.commandQueue);
        assertNull(m.festival);
    }
}
