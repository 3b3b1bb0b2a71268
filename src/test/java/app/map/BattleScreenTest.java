/*
 * Drives BattleScreen through fights that are either scripted as queued "<r>" commands or played
 * by a GameServer over Network, and checks the actors, menus, keys, outbox and the return to
 * MapCanvas. Each test starts from MapCanvasTest.prepare. Most tests build the map with
 * MapCanvasTest.map, so a "<r>combat" command can swap GameMain.currentScene for a BattleScreen.
 * The helpers all work on GameMain's static state: queue appends to commandQueue, paint draws
 * frames by hand, and until runs the full loop through GameMain.tick.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;

import stubs.game.GameServer;
import stubs.game.MapWorld;

/** A fight from <r>combat on the map to <r>walk back to it. */
public class BattleScreenTest {

    @Before
    public void reset() {
        // Shared setup with the other map tests: the device, an empty command queue, the NPC cap
        // and the image strips registered by name.
        MapCanvasTest.prepare();
    }


    /**
     * Steps the battle by drawing frames without the loop. frameCount is raised before each paint,
     * so every paint sees a new frame; this is how queued actions play out, as when the first test
     * needs 24 frames for five acts.
     */
    static void paint(BattleScreen b, int frames) {
        Graphics g = GameMain.graphics;
        for (int k = 0; k < frames; k++) {
            GameMain.frameCount++;
            b.paint(g);
        }
    }

    /** Logs the account in to a map stand-in. */
    static GameServer online(String account) throws Exception {
        // The server picks its own port, so the host setting can only be written after start
        // returns.
        GameServer server = GameServer.start(new MapWorld());
        GameMain.putSetting("Game-Host", "127.0.0.1:" + server.getPort());
        // The caller owns the returned server and closes it after Network.close, as the key-9 test
        // does.
        Network.start(1, account + "\u001fpw\u001e1\n");
        return server;
    }

    /** Runs the loop (drawing the scene) until the condition holds. */
    static void until(BooleanSupplier done) throws Exception {
        // At most 3000 rounds with a 2 ms sleep each, so a condition that never holds ends the
        // loop after a few seconds rather than hanging. The scene is painted after every tick so
        // that frame-driven progress happens too.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            GameMain.tick(-1000);
            GameMain.currentScene.paint(GameMain.graphics);
            Thread.sleep(2);
        }
        // Checked once more so that a timeout fails here and the caller never goes on with a wrong
        // scene.
        assertTrue(done.getAsBoolean());
    }

    static void queue(String s) {
        GameMain.commandQueue.addElement(s);
    }

    @Test
    public void fightStartsActsPlaysAndEndsOnTheMap() throws Exception {
        MapCanvas m = MapCanvasTest.map();
        queue("<r>combat 1");
        // -2 means the scene was switched to a BattleScreen, and the number after "combat" becomes
        // selfId.
        assertEquals(-2, m.processMessages(GameMain.commandQueue));
        BattleScreen b = (BattleScreen) GameMain.currentScene;
        assertEquals(1, b.selfId);
        // Three actors: the player 1 and wolves 201 and 202. The second wolf's name carries a
        // colon, and that wolf is the one asserted to stand in the back row.
        queue("<r>person 011__me,91,1,100,100,0");
        queue("<r>person 121__wolf,70,201,100,0,0");
        queue("<r>person 122__:wolf,70,202,100,0,0");
        queue("<r>skill <menu(x:\u001b<r>select)>skills|[5 heal]heal");
        queue("<r>fight");
        // "<r>fight" opens the action menu at index 0 once the actors are in.
        b.processMessages(GameMain.commandQueue);
        assertEquals(3, b.actors.size());
        assertEquals(0, b.menuIndex);
        assertTrue(((Actor) b.actors.elementAt(2)).backRow);

        // skills open as a panel; the pick comes back as <r>select, kind 5 targets oneself
        b.handleKey('8');
        // Two downs and fire reach the skills entry, whose Panel becomes the top screen layer.
        b.handleKey('8');
        b.handleKey(-5);
        Panel skills = (Panel) GameMain.screen.layers.lastElement();
        // Fire on the panel queues the select command. processMessages reads it, and the last fire
        // sends the heal with selfId 1 as its own target.
        skills.handleKey(-5);
        b.processMessages(GameMain.commandQueue);
        b.handleKey(-5);
        assertEquals("heal 1", GameMain.outbox.lastElement());

        // attack: first living enemy, down to the next one, fire sends it
        queue("<r>fight");
        b.processMessages(GameMain.commandQueue);
        // Fire starts target choice on wolf 201, the first living enemy, and one down moves to 202
        // before fire sends it.
        b.handleKey(-5);
        b.handleKey(-2);
        b.handleKey(-5);
        assertEquals("attack 202", GameMain.outbox.lastElement());

        queue("<r>step 999"); // an unknown actor moves nobody
        queue("<r>act 1,0,1,202,0,,,hit");
        queue("<r>act 0,6,202,0,0,-35,,");
        queue("<r>act 4,8,202,0,0,,,");
        queue("<r>act 3,9,201,-1,2,,,");
        queue("<r>act 9,20,1,0,0,,,");
        Actor wolf = (Actor) b.actors.elementAt(2);
        b.processMessages(GameMain.commandQueue);
        // Processing only queues the five actions. The unknown step moved nobody, so the wolf is
        // still at home.
        assertEquals(wolf.homeX, wolf.x);
        assertEquals(5, b.actions.size());
        // After 24 frames every action has played, the wolf is dead, and the round's end went out
        // as "eft".
        paint(b, 24);
        assertTrue(wolf.dead);
        assertEquals(0, b.actions.size());
        assertEquals("eft", GameMain.outbox.lastElement());

        queue("<r>endfight");
        queue("<r>walk 1");
        // endfight hands back to the map with -2 again. "<r>walk 1" is left in the queue, the very
        // same string object, for MapCanvas to read.
        assertEquals(-2, b.processMessages(GameMain.commandQueue));
        assertTrue(GameMain.currentScene instanceof MapCanvas);
        assertSame("<r>walk 1", GameMain.commandQueue.lastElement());
    }

    @Test
    public void key9PlaysRoundsUntilPressedAgainThenTheFightEndsOnTheMap() throws Exception {
        GameMain.currentScene = MapCanvasTest.map();
        GameServer server = online("auto");
        GameMain.send("fight");
        // Waits until the server's fight is on screen with all three actors.
        until(() -> GameMain.currentScene instanceof BattleScreen && ((BattleScreen) GameMain.currentScene).actors.size() == 3);
        BattleScreen b = (BattleScreen) GameMain.currentScene;
        // Key 9 starts automatic rounds, so the wolf loses hp without further keys.
        b.handleKey('9');
        Actor wolf = (Actor) b.actors.elementAt(1);
        until(() -> wolf.hp == 30); // two rounds the stand-in played
        // Pressing 9 again clears GameMain.autoFight, and the menu returns at index 0 once the
        // running round ends.
        b.handleKey('9');
        until(() -> !GameMain.autoFight && b.menuIndex == 0);
        b.handleKey(-1); // up to escape
        b.handleKey(-5);
        until(() -> GameMain.currentScene instanceof MapCanvas);
        // Network is closed before the server, the same order the other networked tests use.
        Network.close();
        server.close();
    }

    @Test
    public void backFromAListReopensTheMenuAndActsOfUnknownActorsAreDropped() throws Exception {
        MapCanvas m = MapCanvasTest.map();
        queue("<r>combat 1");
        m.processMessages(GameMain.commandQueue);
        BattleScreen b = (BattleScreen) GameMain.currentScene;
        queue("<r>person 011__me,91,1,100,100,0");
        queue("<r>item <menu(x:\u001b<r>select)>bag|[5 potion]potion");
        queue("<r>fight");
        b.processMessages(GameMain.commandQueue);
        // Down and fire open the item entry's panel. -7 on that panel backs out without choosing.
        b.handleKey(-2);
        b.handleKey(-5);
        ((Panel) GameMain.screen.layers.lastElement()).handleKey(-7);
        // No select arrives, so the battle menu simply reopens at index 0.
        b.processMessages(GameMain.commandQueue);
        assertEquals(0, b.menuIndex);
        // Actor 999 is not in the fight, so its act is dropped. After four frames no actions
        // remain.
        queue("<r>act 1,0,1,999,0,,,hit");
        queue("<r>act 9,2,1,0,0,,,");
        b.processMessages(GameMain.commandQueue);
        paint(b, 4);
        assertEquals(0, b.actions.size());
    }

    @Test
    public void aMissingSpriteSkipsOnlyThatActor() throws Exception {
        // Sprite number 12345 belongs only to the first actor. The wolf drawn after it must still
        // get its 16-pixel width, which shows the paint loop skips that one actor and goes on.
        GameMain.graphics = javax.microedition.lcdui.Image.createImage(240, 320).getGraphics();
        BattleScreen b = new BattleScreen();
        queue("<r>person 011__ghost,12345,1,100,100,0");
        queue("<r>person 111__wolf,70,201,100,0,0");
        b.processMessages(GameMain.commandQueue);
        // Gives the screen a 240x320 buffer before the first paint.
        b.image = javax.microedition.lcdui.Image.createImage(240, 320);
        paint(b, 1);
        assertEquals(16, ((Actor) b.actors.elementAt(1)).width);
    }
}
