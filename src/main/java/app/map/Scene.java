package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * What the main loop drives: the current scene (cover and roles, map, battle) and every layer
 * above it (panels, chat, quit and more screens). Key -1000 means "no key, tick only"; handleKey
 * returns -1000 when the key was used. processMessages walks the incoming queue and removes what
 * it handled: 0 = go on, -1 = wait (map download), -2 = the scene was switched.
 */
public interface Scene {

    int handleKey(int keyCode);

    /**
     * Removes what it handled from the shared vector; anything it leaves stays in the vector.
     */
    byte processMessages(Vector messages);

    void paint(Graphics g);
}
