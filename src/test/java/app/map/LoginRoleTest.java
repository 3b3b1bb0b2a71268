/*
 * Plays account entry, login and the role list of CharacterSelectScreen against a GameServer
 * started once for the class, with the host setting pointing at its port. runUntil stops early
 * whenever an "<input" line shows up, and type turns that line into a TextBox and answers it, so
 * each type call uses up the next prompt. accountLoginCreateDeleteAndSelect runs as one sequence,
 * and each step starts from the state the previous step left.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.game.GameServer;
import stubs.game.MapWorld;

/** Account entry, login and the role list, creation, deletion and selection against the stand-in. */
public class LoginRoleTest {

    private static GameServer server;
    private final CharacterSelectScreen screen = new CharacterSelectScreen();

    @BeforeClass
    public static void start() throws Exception {
        GameMainTest.device();
        server = GameServer.start(new MapWorld());
        GameMain.putSetting("Game-Host", "127.0.0.1:" + server.getPort());
        GameMain.putSetting("borough", "<enter1");
    }

    @AfterClass
    public static void stop() throws Exception {
        Network.close();
        server.close();
    }

    // Runs the loop until the role screen is in the state; returns a text box met on the way.
    private String runUntil(int state) throws Exception {
        // Up to 1000 rounds of 10 ms each. A found text box is removed from the queue, so each one
        // is answered only once.
        for (int i = 0; i < 1000 && screen.state != state; i++) {
            screen.processMessages(GameMain.commandQueue);
            for (int j = 0; j < GameMain.commandQueue.size(); j++) {
                Object o = GameMain.commandQueue.elementAt(j);
                if (o instanceof String && ((String) o).startsWith("<input")) {
                    GameMain.commandQueue.removeElementAt(j);
                    return (String) o;
                }
            }
            GameMain.tick(-1000);
            Thread.sleep(10);
        }
        // Reached only when no text box came, so a state that is never reached fails here.
        assertEquals(state, screen.state);
        return null;
    }

    // Answers the queued text box with the text.
    private void type(String text) throws Exception {
        // With -99 as the target, runUntil returns through a text box; if none arrives in time,
        // its final assert fails.
        TextBox box = GameMain.inputBox(runUntil(-99));
        box.setString(text);
        GameMain.answerInput(box, true);
    }

    @Test
    public void aNewLoginClosesTheOldConnectionWithoutANotice() throws Exception {
        GameMain.commandQueue.removeAllElements();
        // Two logins in a row add one queue line each. After a pause exactly two lines remain, so
        // closing the first connection added no notice.
        for (int n = 1; n <= 2; n++) {
            Network.start(1, "amy\u001fpw\u001e1\n");
            for (int i = 0; i < 1000 && GameMain.commandQueue.size() < n; i++) {
                Thread.sleep(10);
            }
        }
        Thread.sleep(200);
        assertEquals(GameMain.commandQueue.toString(), 2, GameMain.commandQueue.size());
        Network.close();
    }

    @Test
    public void accountLoginCreateDeleteAndSelect() throws Exception {
        GameMain.commandQueue.removeAllElements();
        GameMain.currentScene = screen;
        screen.selection = 1;
        // The queued "setted" lets the screen move on to the account prompt; an empty account
        // leaves userName null and the screen at state 0.
        GameMain.commandQueue.addElement("setted");
        type("");
        runUntil(0);
        assertNull(screen.userName);

        GameMain.commandQueue.addElement("setted");
        // Account and password are typed in turn. State 60 follows the login, and both values were
        // saved as settings.
        type("bob");
        type("pw");
        runUntil(60);
        assertEquals("bob", GameMain.getSetting("usr"));
        assertEquals("pw", GameMain.getSetting("pwd"));

        // After one fire with an empty name the screen is back at 60; the next fire with "Li"
        // reaches 80 with two slots.
        screen.handleKey(-5);
        type("");
        runUntil(60);
        screen.handleKey(-5);
        type("Li");
        runUntil(80);
        assertEquals(2, screen.slotCount);
        // Down to the second slot, then fire twice and "Wang" fill it, so its entry ends in
        // "95:Wang".
        screen.handleKey(-2);
        screen.handleKey(-5);
        screen.handleKey(-5);
        type("Wang");
        runUntil(80);
        assertTrue(screen.roles[1].endsWith("95:Wang"));

        // Down, fire, down and fire remove the second slot's role, leaving "Li" in slot 0.
        screen.handleKey(-2);
        screen.handleKey(-5);
        screen.handleKey(-2);
        screen.handleKey(-5);
        runUntil(80);
        assertNull(screen.roles[1]);
        assertTrue(screen.roles[0].endsWith("95:Li"));

        // Two fires pick Li and enter. State -2 marks leaving the screen, and the loop then
        // switches to MapCanvas.
        screen.handleKey(-5);
        screen.handleKey(-5);
        assertEquals(-2, screen.state);
        for (int i = 0; i < 1000 && GameMain.currentScene == screen; i++) {
            GameMain.tick(-1000);
            Thread.sleep(10);
        }
        assertTrue(GameMain.currentScene instanceof MapCanvas);
    }
}
